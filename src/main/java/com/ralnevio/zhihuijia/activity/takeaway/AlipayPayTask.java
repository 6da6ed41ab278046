/*
 * Runs off the main thread to build an AlipayOrder from the first payment entity's partner,
 * account and key settings, plus the shop name, order number, amount, pay type and stored user id.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.AsyncTask;

import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.pay.AlipayOrder;

class AlipayPayTask extends AsyncTask<AppPaymentEntity, Void, Void> {

	final TakeAwayCommitOrderActivity activity;

	final String orderNo;

	final String amount;

	final String payType;

	AlipayPayTask(TakeAwayCommitOrderActivity activity, String orderNo, String amount, String payType) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.amount = amount;
		this.payType = payType;
	}

	@Override
	protected Void doInBackground(AppPaymentEntity... params) {

		final LoginBean userBean = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
		// Only params[0] is read; the shop name fills two arguments and 4 is passed unchanged.
		new AlipayOrder(activity, params[0].config.partner_id, params[0].config.account,
				params[0].config.business_pkcs8_private_key, params[0].config.alipay_public_key, activity.shopInfoBean.name,
				activity.shopInfoBean.name, orderNo, amount, userBean.id, 4, payType);

		return null;
	}
}
