/*
 * Handles network replies for an order on the main looper. It reads a NetStatus from each
 * message's obj and branches on its reponseTag.
 */
package com.ralnevio.zhihuijia.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPayHandler extends Handler {


	final AlipayOrder owner;

	OrderPayHandler(AlipayOrder owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		NetStatus netStatus = (NetStatus) msg.obj;
		// Tag 4133 always broadcasts an order-list refresh and finishes the activity, opening
		// MyOrderActivity with code 2 first when info is "500". Tag 5648 with "500" parses the
		// JSON and broadcasts takeaway payment success. A missing "msg" or malformed JSON is
		// printed and sends no broadcast. Other tags are ignored.
		switch (netStatus.reponseTag) {
		case 4133:

			// 广播刷新订单列表
			LocalBroadcastManager.getInstance(owner.activity.getApplicationContext()).sendBroadcast(
					new Intent("csl.order.pay.refresh.action"));

			if ("500".equals(netStatus.info)) {
				Intent intent = new Intent(owner.activity, MyOrderActivity.class);
				intent.putExtra("code", 2);
				owner.activity.startActivity(intent);
			}
			owner.activity.finish();

			break;
		case 5648:

			if ("500".equals(netStatus.info)) {

				JSONObject json;
				try {
					json = new JSONObject(netStatus.json);
					json.getString("msg");

					// 广播外卖订单支付成功
					LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(
							new Intent("csl.takeaway.pay.succed.broadcast"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			}
		}
	}
}
