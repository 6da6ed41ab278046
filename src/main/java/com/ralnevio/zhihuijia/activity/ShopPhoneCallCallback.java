/*
 * After the user confirms, starts an ACTION_CALL intent that dials the shop phone read from the
 * listener's activity at that moment; this dials directly and needs the CALL_PHONE permission.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ShopPhoneCallCallback implements ConfirmCallback {

    final ShopPhoneClickListener listener;

    ShopPhoneCallCallback(ShopPhoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + listener.activity.mProdShopDetailsEntity.getPhone()));
        listener.activity.startActivity(intent);
    }
}
