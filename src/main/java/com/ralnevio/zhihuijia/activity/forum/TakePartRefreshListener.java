package com.ralnevio.zhihuijia.activity.forum;

/**
 * "我的参与"下拉刷新，同 MySportTakePartPullListener
 */
class TakePartRefreshListener extends MySportTakePartPullListener {

    TakePartRefreshListener(ForumMySportTakePatyFragment owner) {
        super(owner);
    }
}
