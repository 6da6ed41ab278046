package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的参与"报名人数的点击,进入报名记录，同 MySportTakePartJoinClickListener
 */
class TakePartVoteListener extends MySportTakePartJoinClickListener {

    TakePartVoteListener(ForumMySportTakePatyFragment owner) {
        super(owner);
    }
}
