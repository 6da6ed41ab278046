package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.IndexCallback;

/**
 * "我的发布"删除的点击事件，同 MySportSendDeleteListener
 */
class SendPostDeleteListener extends MySportSendDeleteListener implements IndexCallback {

    SendPostDeleteListener(ForumMySportSendFragment owner) {
        super(owner);
    }
}
