/*
 * Reacts only to the "com.forumsortfragment.refresh" broadcast. It checks the left radio button of
 * the category screen's group, the one labelled newest, and ignores any other action.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.R;

class ForumSortRefreshReceiver extends BroadcastReceiver {
    final ForumSortActivity activity;

    ForumSortRefreshReceiver(ForumSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.forumsortfragment.refresh".equals(intent.getAction())) {
            activity.forum_sort_radiogroup.check(R.id.forum_sort_rb_left);
        }
    }
}
