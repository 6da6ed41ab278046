/*
 * Tapping the right button of the home title bar opens the chat message screen through
 * ChatMsgMainActivity.launcher, started from the fragment's context.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;

import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 * desc: 客服消息
 */
class IndexHomeChatListener implements RightClickCallback {

    private final IndexHomeFragment fragment;
    IndexHomeChatListener(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        ChatMsgMainActivity.launcher(fragment.mContext);
    }
}
