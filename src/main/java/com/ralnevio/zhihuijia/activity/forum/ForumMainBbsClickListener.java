/*
 * Opens the detail screen for a post tapped in the main forum list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.adapter.forum.OnPositionSelectedListener;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

class ForumMainBbsClickListener implements OnPositionSelectedListener {
    final ForumMainFragment fragment;

    ForumMainBbsClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        ForumBBsListBean bean = fragment.forumBBsList.get(position);
        // The numeric id becomes a string by concatenation, and the post's type_id is passed
        // along; the position must index forumBBsList in adapter order.
        ForumDetailActivity.launcher(fragment.mContext, bean.id + "", bean.type_id);
    }
}
