/*
 * On click, sends a local broadcast with action csl.shortcuts.forum.jump.broadcast to receivers
 * registered in this app, then finishes the fragment's host activity.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

/**
 * desc: 点击
 */
class CollectBbsShortcutClickListener implements View.OnClickListener {

    private final CollectBbsFragment fragment;

    CollectBbsShortcutClickListener(CollectBbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("csl.shortcuts.forum.jump.broadcast");
        LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(intent);
        fragment.mActivity.finish();
    }

}
