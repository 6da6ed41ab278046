/*
 * Opens the detail screen for a post tapped in the sport screen's list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.adapter.forum.OnPositionSelectedListener;

class ForumSportBbsClickListener implements OnPositionSelectedListener {
    final ForumSportActivity activity;

    ForumSportBbsClickListener(ForumSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // The activity itself is the launch context; the post's id becomes a string, and its
        // type_id is passed as it is.
        ForumDetailActivity.launcher(activity, activity.forumBBsList.get(position).id + "", activity.forumBBsList.get(position).type_id);
    }
}
