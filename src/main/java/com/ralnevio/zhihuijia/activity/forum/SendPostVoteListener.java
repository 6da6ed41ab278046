package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的发布"报名人数的点击,进入报名记录，同 MySportSendJoinClickListener
 */
class SendPostVoteListener extends MySportSendJoinClickListener {

    SendPostVoteListener(ForumMySportSendFragment owner) {
        super(owner);
    }
}
