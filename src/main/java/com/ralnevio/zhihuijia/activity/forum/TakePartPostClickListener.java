package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的参与"item的点击,进入帖子详情，同 MySportTakePartItemClickListener
 */
class TakePartPostClickListener extends MySportTakePartItemClickListener {

    TakePartPostClickListener(ForumMySportTakePatyFragment owner) {
        super(owner);
    }
}
