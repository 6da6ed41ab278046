/*
 * Opens ForumDetailActivity for the tapped forum post, passing its id as a string and its type_id
 * from mForumBBsList; the position must index that list.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.adapter.PositionCallback;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

/**
 * 论坛 条目点击监听
 */
class MyForumItemClickListener implements PositionCallback {
    final MyForumActivity activity;

    MyForumItemClickListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position) {
        ForumBBsListBean bBsListBean = activity.mForumBBsList.get(position);
        ForumDetailActivity.launcher(activity.mContext, bBsListBean.id + "", bBsListBean.type_id);
    }
}
