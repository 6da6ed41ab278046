/*
 * Runnable that asks ForumRequestHelper for forum admin rights, passing the fragment and the
 * logged-in user's id; mLoginBean must be set by the time it runs.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

/**
 * desc: 查询权限任务
 */
class IndexForumAdminQueryTask implements Runnable {

    private final IndexForumFragment fragment;

    IndexForumAdminQueryTask(final IndexForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ForumRequestHelper.applyForumAdminQuery(fragment, fragment.mLoginBean.id);
    }
}
