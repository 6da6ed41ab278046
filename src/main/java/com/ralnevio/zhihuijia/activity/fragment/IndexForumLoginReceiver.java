/*
 * Receiver that rebuilds the forum home's side menu through initSlideMenu whenever
 * csl.loginchangstate.broadcast arrives, so the menu follows login and logout; any other action is
 * ignored.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * desc: 登录状态改变之后初始化侧面板
 */
class IndexForumLoginReceiver extends BroadcastReceiver {

    private final IndexForumFragment fragment;
    IndexForumLoginReceiver( final IndexForumFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("csl.loginchangstate.broadcast".equals(action)) {
            fragment.initSlideMenu();
        }
    }
}
