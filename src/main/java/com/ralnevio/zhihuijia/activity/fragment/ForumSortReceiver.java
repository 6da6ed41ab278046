/*
 * Handles two broadcast actions for the forum sort list: "com.forumsortfragment.scrolltoup" jumps
 * the list to its first row, and "com.forumsortfragment.refresh" shows the progress dialog and
 * reloads the forum list. Any other action is ignored.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ForumSortReceiver extends BroadcastReceiver {

    final ForumSortFragment fragment;

    ForumSortReceiver(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.forumsortfragment.scrolltoup".equals(action)) {
            fragment.mListView.setSelection(0);
        } else if ("com.forumsortfragment.refresh".equals(action)) {
            fragment.showProgressDialog();
            fragment.getForumListData();
        }
    }
}
