/*
 * Mirrors a scroll-driven visibility change onto the go-to-top image.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.BottomScrollListener;

class ForumMainGoToTopListener implements BottomScrollListener {
    final ForumMainFragment fragment;

    ForumMainGoToTopListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // The value is passed straight through, so it must be a View visibility constant.
        fragment.goToTopIv.setVisibility(visibility);
    }
}
