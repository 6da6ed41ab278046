/*
 * Receives message codes 3 and 4 on the handler's looper and refreshes the fragment's message
 * count for both.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.os.Handler;
import android.os.Message;

class IndexForumNewHandler extends Handler {
    final IndexForumNewFragment fragment;

    IndexForumNewHandler(IndexForumNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is not read here, and any other code is ignored.
        switch (msg.what) {
            case 3:
                fragment.setMsgNumber();
                break;
            case 4:
                fragment.setMsgNumber();
                break;
        }
    }
}
