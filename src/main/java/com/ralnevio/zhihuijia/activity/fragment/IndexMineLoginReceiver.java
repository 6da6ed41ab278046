/*
 * On a login-state broadcast, reloads the user stored under APP_USER_KEY and switches the Mine
 * page between the signed-in profile and the login prompt, then sets the sign-in label.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.LoginBean;

/**
 * desc: 登录状态changed
 */
class IndexMineLoginReceiver extends BroadcastReceiver {

    private final IndexMineFragment fragment;
    IndexMineLoginReceiver(IndexMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("csl.loginchangstate.broadcast".equals(action)) {
            // The stored object decides the state: a null result is treated as logged out.
            fragment.mLoginBean = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
            if (fragment.mLoginBean != null) {
                fragment.mySelfInfo.setVisibility(View.VISIBLE);
                fragment.myLoginTv.setVisibility(View.GONE);
                fragment.setPersonInfo(fragment.mLoginBean);
            } else {
                // Logged out: hide the profile, show the login text, reset the avatar to the
                // default icon and hide the counts.
                fragment.mySelfInfo.setVisibility(View.GONE);
                fragment.myLoginTv.setVisibility(View.VISIBLE);
                fragment.myHeadImg.setImageDrawable(fragment.getResources().getDrawable(R.drawable.cs_my_head_default_icon));
                fragment.setMyCountVisibility(false, null);
            }

            // The label reads 今日已签到 only for a logged-in user whose signed is 1; any other value,
            // or no user, shows 我要签到.
            if (fragment.mLoginBean != null && fragment.mLoginBean.signed ==1) {
                fragment.mySignTv.setText("今日已签到");
            } else {
                fragment.mySignTv.setText("我要签到");
            }
        }
    }
}
