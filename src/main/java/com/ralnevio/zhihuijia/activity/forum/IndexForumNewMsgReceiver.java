/*
 * Turns instant-message broadcasts into handler messages for the forum index fragment. Online and
 * offline responses are unpacked from the intent's serialized extra and posted as codes 3 and 4.
 * IndexForumNewHandler turns both codes into a message count refresh.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;

import com.ralnevio.zhihuijia.core.im.OffLineResp;
import com.ralnevio.zhihuijia.core.im.OnLineResp;

class IndexForumNewMsgReceiver extends BroadcastReceiver {
    final IndexForumNewFragment fragment;

    IndexForumNewMsgReceiver(IndexForumNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Connectivity broadcasts are matched first, so they never reach the message branches.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // connectivity changes are ignored here
        } else if ("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE".equals(action)) {
            OnLineResp resp = (OnLineResp) intent.getExtras().getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
            // obtainMessage takes a pooled Message bound to mHandler; code 3 carries the single
            // chat message from an online response.
            Message msg = fragment.mHandler.obtainMessage();
            msg.what = 3;
            msg.obj = resp.getChatMessage();
            fragment.mHandler.sendMessage(msg);
        } else if ("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE".equals(action)) {
            OffLineResp resp = (OffLineResp) intent.getExtras().getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
            // Code 4 carries whatever getMessages returns for an offline response; the extra key
            // is the same as in the online branch.
            Message msg = fragment.mHandler.obtainMessage();
            msg.what = 4;
            msg.obj = resp.getMessages();
            fragment.mHandler.sendMessage(msg);
        }
    }
}
