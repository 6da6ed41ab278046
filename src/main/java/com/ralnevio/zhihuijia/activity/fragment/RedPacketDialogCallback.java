/*
 * Dialog result callback that, when the red packet dialog reports true, calls redFragmentUpdate on
 * the fragment's red activity; a false result does nothing.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.dialog.ResultCallback;

/**
 * desc: 回调更新
 */
class RedPacketDialogCallback implements ResultCallback {

    private final RedPacketCountdownHandler handler;
    RedPacketDialogCallback(RedPacketCountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            handler.fragment.mRedActivity.redFragmentUpdate();
        }
    }
}
