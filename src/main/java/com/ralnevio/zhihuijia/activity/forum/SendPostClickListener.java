package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的发布"item的点击,进入帖子详情，同 MySportSendItemClickListener
 */
class SendPostClickListener extends MySportSendItemClickListener {

    SendPostClickListener(ForumMySportSendFragment owner) {
        super(owner);
    }
}
