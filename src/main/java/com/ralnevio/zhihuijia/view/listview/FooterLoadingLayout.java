/*
 * Footer hint for pull-up loading, pinned to its top edge so the hint appears from the side
 * nearest the content as the footer grows. It alone has a no-more-data text, which callers may
 * replace.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.view.Gravity;

import com.ralnevio.zhihuijia.R;

/**
 * 上拉加载更多的底部布局
 */
public class FooterLoadingLayout extends LoadingLayout {

    private String mNoMoreDataText;

    public FooterLoadingLayout(Context context) {
        super(context, Gravity.TOP);
    }

    /** 设置没有更多数据时的提示 */
    public void setNoMoreDataText(String text) {
        mNoMoreDataText = text;
        // Updates the shown hint at once if the footer is already in the no-more-data state.
        refreshHint();
    }

    @Override
    protected CharSequence getStateText(int state) {
        switch (state) {
            case STATE_RELEASE:
                return getContext().getString(R.string.views_pull_release_to_load);
            case STATE_REFRESHING:
                return getContext().getString(R.string.views_pull_loading);
            case STATE_NO_MORE_DATA:
                // A null text, the value until one is set, falls back to the string resource.
                return mNoMoreDataText != null ? mNoMoreDataText
                        : getContext().getString(R.string.views_pull_no_more_data);
            default:
                return getContext().getString(R.string.views_pull_up_to_load);
        }
    }
}
