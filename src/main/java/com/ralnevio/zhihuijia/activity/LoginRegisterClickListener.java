/*
 * Handles the title-bar right button on the login screen by opening RegisterActivity through the
 * activity's skipActivity helper, with mActivity as the source.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 * 注册按钮监听
 */
class LoginRegisterClickListener implements RightClickCallback {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View mTitleBarRight, Object... objs) {
        Intent intent = new Intent(activity.mActivity, RegisterActivity.class);
        activity.skipActivity(activity.mActivity, intent);
    }
}
