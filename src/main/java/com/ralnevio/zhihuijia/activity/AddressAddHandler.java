/*
 * Message handler bound to an AddressAddActivity. Its switch has no cases, so every message goes
 * to the base Handler processing.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class AddressAddHandler extends Handler {
    final AddressAddActivity activity;

    AddressAddHandler(AddressAddActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
