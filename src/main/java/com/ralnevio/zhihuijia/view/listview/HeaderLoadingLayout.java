/*
 * Header hint for pull-down refresh, pinned to its bottom edge so the hint appears from the side
 * nearest the content as the header is pulled open.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.view.Gravity;

import com.ralnevio.zhihuijia.R;

/**
 * 下拉刷新的头部布局
 */
class HeaderLoadingLayout extends LoadingLayout {

    HeaderLoadingLayout(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected CharSequence getStateText(int state) {
        switch (state) {
            case STATE_RELEASE:
                return getContext().getString(R.string.views_pull_release_to_refresh);
            case STATE_REFRESHING:
                return getContext().getString(R.string.views_pull_refreshing);
            // RESET, PULL and any other state show the pull-down text.
            default:
                return getContext().getString(R.string.views_pull_down_to_refresh);
        }
    }
}
