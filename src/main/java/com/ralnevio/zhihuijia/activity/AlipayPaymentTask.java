/*
 * Builds an AlipayOrder on a background thread from the merchant config of an AppPaymentEntity and
 * the order details held by OrderSubmitActivity.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.AsyncTask;

import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.pay.AlipayOrder;

class AlipayPaymentTask extends AsyncTask<AppPaymentEntity, Integer, Void> {

    final OrderSubmitActivity activity;

    AlipayPaymentTask(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(AppPaymentEntity... param) {
        // Only param[0] is used, so execute must be given at least one entity or this throws; the
        // activity's order fields are read here on the worker thread.
        new AlipayOrder(activity,
                param[0].config.partner_id,
                param[0].config.account,
                param[0].config.business_pkcs8_private_key,
                param[0].config.alipay_public_key,
                activity.mShopName,
                activity.shopAttrTxt,
                activity.mOrderMoney,
                activity.mOrderId,
                activity.mLoginBean.id, activity.orderAddTime);
        return null;
    }
}
