/*
 * Runnable that requests a page of forum posts through ForumRequestHelper, using the fragment's
 * type id, sort order, page and isAdminIndex flag.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumSortLoadTask implements Runnable {

    final ForumSortFragment fragment;

    ForumSortLoadTask(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ForumRequestHelper.getForumList(fragment, fragment.typeId, fragment.orderType, fragment.page, fragment.isAdminIndex);
    }
}
