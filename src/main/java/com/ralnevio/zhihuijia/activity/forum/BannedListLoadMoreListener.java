package com.ralnevio.zhihuijia.activity.forum;

/**
 * 禁言列表上拉加载更多，同 BannedListRefreshListener2
 */
class BannedListLoadMoreListener extends BannedListRefreshListener2 {

    BannedListLoadMoreListener(ForumBannedListActivity activity) {
        super(activity);
    }
}
