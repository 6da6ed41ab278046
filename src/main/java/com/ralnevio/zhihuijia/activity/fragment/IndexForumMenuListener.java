/*
 * Handles the title bar's back-side button on the forum home: a logged-in user gets the side
 * drawer toggled and the moderator query started, while a logged-out tap does nothing.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

/**
 * desc: 论坛首页-权限先关回调
 */
class IndexForumMenuListener implements BackClickCallback {

    private final IndexForumFragment fragment;

    IndexForumMenuListener(final IndexForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        if (fragment.isLogined()) { //如果已经登录，则查询权限
            fragment.menuDrawer.toggleMenu(); // 设置侧面板
            fragment.queryModeratorThread();
        }
    }
}
