/*
 * Reacts to the apply broadcast that is sent when the forum side menu opens, and refreshes the
 * moderator application area of the menu fragment.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.data.LoginBean;

class ForumMainMenuApplyReceiver extends BroadcastReceiver {
    final ForumMainMenuFragment fragment;

    ForumMainMenuApplyReceiver(ForumMainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only keyCode 1 is acted on; other codes and other actions fall through.
        if (action.equals("csl.apply.forumbbs.action")) {
            int actionCode = intent.getIntExtra("keyCode", 0);
            if (actionCode == 1) {
                // With moderator_type 0 and moderator_status 2 or 0, queryApplyAdminThread runs
                // again. Any other state, or no login, reloads the user from preferences first.
                if (fragment.mLoginBean != null && fragment.mLoginBean.moderator_type == 0 && (fragment.mLoginBean.moderator_status == 2 || fragment.mLoginBean.moderator_status == 0)) {
                    fragment.queryApplyAdminThread();
                } else {
                    // The user stored under APP_USER_KEY replaces mLoginBean, and
                    // setApplyAdminInfo runs only if one is found.
                    fragment.mLoginBean = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
                    if (fragment.mLoginBean != null) {
                        fragment.setApplyAdminInfo();
                    }
                }
            }
        }
    }
}
