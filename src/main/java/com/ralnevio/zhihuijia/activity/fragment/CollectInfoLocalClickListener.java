/*
 * Handles a click in the information favourites view by opening the local news screen and
 * finishing the current activity, so back skips this screen.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.NewsLocalActivity;

/**
 * 收藏-信息-本地信息点击监听器
 */
class CollectInfoLocalClickListener implements View.OnClickListener {

    private final CollectInfoFragment fragment;

    CollectInfoLocalClickListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's activity, which must be attached when the click
        // fires.
        Intent intent = new Intent(fragment.mActivity, NewsLocalActivity.class);
        fragment.mActivity.startActivity(intent);
        fragment.mActivity.finish();
    }
}
