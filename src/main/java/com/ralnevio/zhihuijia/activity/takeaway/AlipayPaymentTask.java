/*
 * Starts an Alipay payment for the order on the order-details screen, off the main thread. The
 * constructor fixes the order number, subject and notify URL, and doInBackground combines them
 * with the credentials in the first AppPaymentEntity and the stored user's id.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.AsyncTask;

import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.pay.AlipayOrder;

class AlipayPaymentTask extends AsyncTask<AppPaymentEntity, Void, Void> {
    final TakeAwayOrderDetailsActivity activity;
    final String orderNo;
    final String subject;
    final String notifyUrl;

    AlipayPaymentTask(TakeAwayOrderDetailsActivity activity, String orderNo, String subject, String notifyUrl) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.subject = subject;
        this.notifyUrl = notifyUrl;
    }

    @Override
    protected Void doInBackground(AppPaymentEntity... params) {
        LoginBean user = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        // Constructing AlipayOrder is the whole effect. The goods name fills two arguments, and
        // nothing is returned to onPostExecute.
        new AlipayOrder(activity, params[0].config.partner_id,
                params[0].config.account, params[0].config.business_pkcs8_private_key,
                params[0].config.alipay_public_key,
                activity.orderBean.goods_name, activity.orderBean.goods_name, orderNo,
                subject, user.id, 4, notifyUrl);
        return null;
    }
}
