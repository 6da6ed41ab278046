package com.ralnevio.zhihuijia.activity;

/**
 * 版块列表item的点击,进入版块，同 ForumSortItemClickListener2
 */
class ForumSortListItemClickListener extends ForumSortItemClickListener2 {

    ForumSortListItemClickListener(ForumSortListActivity activity) {
        super(activity);
    }
}
