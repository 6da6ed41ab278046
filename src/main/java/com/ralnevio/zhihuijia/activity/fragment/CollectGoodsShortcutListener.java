/*
 * Handles a click in the goods favourites view. It sends a broadcast carrying a show-type extra,
 * then closes the host activity.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

/**
 * 收藏-商品跳转点击监听器
 */
class CollectGoodsShortcutListener implements View.OnClickListener {

    private final CollectGoodsFragment fragment;

    CollectGoodsShortcutListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 发送跳转广播
        Intent broadcast = new Intent("csl.shortcuts.find.jump.broadcast");
        broadcast.putExtra("intent.showtype", "0");
        // The broadcast is sent through the fragment's context and the closing goes through its
        // activity, so both fields must be set before a click arrives.
        fragment.mContext.sendBroadcast(broadcast);
        fragment.mActivity.finish();
    }
}
