/*
 * Once the user confirms, places a phone call to the store's telephone number through an
 * ACTION_CALL intent built from a "tel:" URI.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class DialShopListener implements ConfirmCallback
{

    final SupermarketStoreActivity activity;

    DialShopListener(SupermarketStoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        // ACTION_CALL dials directly rather than opening the dialer, which on Android needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri
                .parse("tel:" + activity.outShopBean.telephone));
        activity.startActivity(intent);
    }
}
