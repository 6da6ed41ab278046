/*
 * Starts a payment by building an AlipayOrder from a PayAccountBean's merchant keys and the order
 * details OrderSubmitActivity holds when run executes, so those fields must be set before the
 * runnable runs.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.find.PayAccountBean;
import com.ralnevio.zhihuijia.pay.AlipayOrder;

class AlipayPaymentRunnable implements Runnable {

    final OrderSubmitActivity activity;
    final PayAccountBean bean;

    AlipayPaymentRunnable(OrderSubmitActivity activity, PayAccountBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        new AlipayOrder(activity, bean.getPartner_id(), bean.getAccount(),
                bean.getBusiness_pkcs8_private_key(), bean.getAlipay_public_key(), activity.mShopName,
                activity.shopAttrTxt, activity.mOrderMoney,
                activity.mOrderId, activity.mLoginBean.id,
                activity.orderAddTime);
    }

}
