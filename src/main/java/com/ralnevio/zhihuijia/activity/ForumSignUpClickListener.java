/*
 * When the user is logged in, starts the event sign-up screen for the shown post, passing the post
 * id as a string and the post's join limit. The result comes back with request code 1001.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumHDSignUpActivity;

class ForumSignUpClickListener implements View.OnClickListener {
    final ForumDetailActivity activity;

    ForumSignUpClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLogined()) {
            ForumHDSignUpActivity.launcherForResult(activity,
                    String.valueOf(activity.forumDetail.getId()),
                    activity.forumDetail.getJoin_limit(), 1001);
        }
    }
}
