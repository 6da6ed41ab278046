package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

/**
 * 论坛页标题栏左键：开关侧滑菜单
 */
class IndexForumNewSlideListener implements BackClickCallback {

    final IndexForumNewFragment fragment;

    IndexForumNewSlideListener(IndexForumNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        fragment.menuDrawer.m();
    }
}
