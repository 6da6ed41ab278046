package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.LoginActivity;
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
        // 未登录先去登录（同 IndexForumMenuListener）
        if (fragment.mUserPreference.getObject("APP_USER_KEY") == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            return;
        }
        fragment.menuDrawer.toggleMenu();
    }
}
