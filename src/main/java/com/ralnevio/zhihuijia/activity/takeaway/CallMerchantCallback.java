/*
 * When the user confirms, places a phone call to the merchant number comtel of the activity's
 * current order.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CallMerchantCallback implements ConfirmCallback {
    final TakeAwayOrderDetailsActivity activity;

    CallMerchantCallback(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // ACTION_CALL places the call directly, which needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.orderBean.comtel));
        activity.startActivity(intent);
    }
}
