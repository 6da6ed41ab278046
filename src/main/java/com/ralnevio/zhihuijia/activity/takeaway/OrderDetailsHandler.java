/*
 * Main-thread handler for network replies on order details. Each message's obj must be a
 * NetStatus, and its reponseTag selects the case.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

class OrderDetailsHandler extends Handler {
    final TakeAwayOrderDetailsActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on a thread that has one.
     */
    OrderDetailsHandler(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NetStatus status = (NetStatus) msg.obj;
        switch (status.reponseTag) {
            case 5648:
                // For tag 5648 the progress dialog always closes. Only info "500" then shows the
                // success toast, returns code 2 under 1010 and finishes.
                activity.cancelProgressDialog();
                if ("500".equals(status.info)) {
                    ViewInject.toast("订单支付成功!");
                    Intent intent = new Intent();
                    intent.putExtra("code", 2);
                    activity.setResult(1010, intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
