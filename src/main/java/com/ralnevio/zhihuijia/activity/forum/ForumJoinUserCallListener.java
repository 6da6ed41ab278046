/*
 * Places a phone call to a joined user once the call is confirmed in a dialog.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserListBean;

class ForumJoinUserCallListener implements ConfirmCallback {
    final ForumJoinUserRecordActivity activity;
    final ForumJoinUserListBean bean;

    ForumJoinUserCallListener(ForumJoinUserRecordActivity activity, ForumJoinUserListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        // ACTION_CALL dials at once instead of opening the dialer, which on Android needs the
        // CALL_PHONE permission; the number is taken from the bean as it is.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getMobile()));
        activity.startActivity(callIntent);
    }
}
