package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的参与"item的点击,进入个人详情，同 MySportTakePartUserClickListener
 */
class TakePartUserClickListener extends MySportTakePartUserClickListener {

    TakePartUserClickListener(ForumMySportTakePatyFragment owner) {
        super(owner);
    }
}
