/*
 * Forwards the forum chosen in a selection listener callback to ForumSortActivity.initLayout for
 * the category screen.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.activity.fragment.ForumSelectListener;
import com.ralnevio.zhihuijia.data.forum.ForumBean;

class ForumSortBeanCallback implements ForumSelectListener {
    final ForumSortActivity activity;

    ForumSortBeanCallback(ForumSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForumSelected(ForumBean bean) {
        activity.initLayout(bean);
    }
}
