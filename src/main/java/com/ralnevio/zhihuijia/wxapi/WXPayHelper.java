/*
 * Starts a WeChat payment for a server-prepared order as soon as it is constructed. The
 * constructor stores attach and the order's appid in AppConfig, where WXPayEntryActivity reads
 * them later, and registers the app. It sends the request only when the WeChat client is
 * installed; otherwise it sets the pay-success cache flag to false and shows a toast.
 * sendPayRequest copies the order fields and the server-supplied sign into a PayReq and sends it.
 */
package com.ralnevio.zhihuijia.wxapi;

import android.content.Context;

import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.ralnevio.zhihuijia.wxapi.config.AppConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WXPayHelper {

	private IWXAPI wxApi = null;
	private Context context;
	private StringBuffer signLog;
	private PayReq payReq;
	private String tradeNo;
	private String attach;
	private AddOrderEntity.Weixin order;
	
	public WXPayHelper(Context context, String tradeNo,String attach,AddOrderEntity.Weixin order) {
		super();
		// This field is static and shared, so a second helper overwrites the attach that a pending
		// pay result will read.
		AppConfig.attach = attach;
		this.attach = attach;
		this.context = context;
		this.tradeNo = tradeNo;
		this.order = order;
		signLog = new StringBuffer();

		// Created with no app id; the order's appid is registered right after.
		wxApi = WXAPIFactory.createWXAPI(context, null);

		// 微信开放平台申请的APP_ID
		AppConfig.appId = this.order.getAppid();

		wxApi.registerApp(this.order.getAppid());

		payReq = new PayReq();

		boolean isPaySupported = wxApi.isWXAppInstalled();
		if (isPaySupported) {
			sendPayRequest();
		} else {
			CacheUtils.put("CAHCE_BTN_PAY_SUCCESS",false);
			ViewInject.toast("您还未安装微信客户端，请先下载安装!");
		}

	}

	/**
	 * 发送支付信息到微信进行支付
	 */
	private void sendPayRequest() {

		// 1、调起支付的参数
		        payReq.appId = order.getAppid(); // 微信开放平台审核通过的应用APPID
				payReq.partnerId = order.getPartnerid(); // 微信支付分配的商户号
				payReq.prepayId = order.getPrepayid(); // 微信返回的支付交易会话ID
				payReq.packageValue = "Sign=WXPay"; // 根据财付通文档填写的数据和签名
				payReq.nonceStr =order.getNoncestr(); // 随机串，防重发
				payReq.timeStamp = order.getTimestamp(); // 时间戳，防重发
				// 由签约时与微信商户平台设置的密钥key 和以上参数按照签名规则生成的签名
				List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
				// Name-value pairs of the request fields, in key order.
				signParams.add(new BasicNameValuePair("appid", payReq.appId));
				signParams
						.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
				signParams
						.add(new BasicNameValuePair("package", payReq.packageValue));
				signParams
						.add(new BasicNameValuePair("partnerid", payReq.partnerId));
				signParams
						.add(new BasicNameValuePair("prepayid", payReq.prepayId));
				signParams
						.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		
		
		// The sign is taken from the order as delivered, so it has to cover the same field values
		// copied above.
		payReq.sign = order.getSign();
		// 2、发起支付
		signLog.append("sign\n" + payReq.sign + "\n\n");

		// Registers again with the request's appId, the same order appid used in the constructor.
		wxApi.registerApp(payReq.appId);
		// The result comes back later through WXPayEntryActivity.onResp, not as a return value
		// here.
		wxApi.sendReq(payReq);
	}
}
