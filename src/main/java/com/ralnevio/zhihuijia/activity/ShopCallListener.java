/*
 * On confirm, dials the phone of the shop currently loaded in FindShopsDetailsActivity by starting
 * an ACTION_CALL intent with a tel: URI built from mFindBusinesShop.phone.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ShopCallListener implements ConfirmCallback {

    final FindShopsDetailsActivity activity;

    ShopCallListener(FindShopsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent2 = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + activity.mFindBusinesShop.phone));
        activity.startActivity(intent2);
    }

}
