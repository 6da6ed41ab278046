/*
 * When the sample view's outgoing animation ends, swaps it between the hot and the newest news
 * title with its drawable, toggles isNew, and starts the incoming animation.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
    final HomeActivity_MenuItem item;

    FlipAnimationListener(HomeActivity_MenuItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isNew names what was showing, so when it is true the hot item replaces it and the flag
        // flips to false.
        if (item.isNew) {
            item.setSampleView(item.mHotNews.getTitle(), item.hot_drawable);

            item.isNew = false;
        } else {
            item.setSampleView(item.mNewsnew.getTitle(), item.new_drawable);
            item.isNew = true;
        }
        item.mSampleView.startAnimation(item.in);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
