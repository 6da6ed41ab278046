package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的发布"item的点击,进入个人详情，同 MySportSendUserClickListener
 */
class SendPostUserClickListener extends MySportSendUserClickListener {

    SendPostUserClickListener(ForumMySportSendFragment owner) {
        super(owner);
    }
}
