/*
 * Pull-to-refresh handler for the post detail scroll view. Pulling down reloads comments from the
 * start, and pulling up loads the comments after the last one shown.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final ForumDetailActivity activity;

    ForumDetailRefreshListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Only a pull-down sets isrefresh. A pull-up leaves the flag as it is.
        activity.isrefresh = true;
        activity.getCommentListData(0, activity.owerType, activity.orderType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // With an empty list the cursor stays 0, so a pull-up requests the same first page as a
        // pull-down. Otherwise the cursor is the floor of the last comment, e.g. 20 after floors 1
        // to 20.
        int floor = 0;
        if (!activity.mCommentList.isEmpty()) {
            floor = activity.mCommentList.get(activity.mCommentList.size() - 1).getFloor();
        }
        activity.getCommentListData(floor, activity.owerType, activity.orderType);
    }
}
