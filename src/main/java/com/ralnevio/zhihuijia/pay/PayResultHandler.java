/*
 * Turns Alipay callbacks into app actions for an AlipayOrder. Message 1 carries the raw result
 * string, which is parsed and then handled according to the order's pay channel. Recharge either
 * broadcasts a close event or shows a failure toast. Takeaway either updates the takeaway order or
 * opens the takeaway order list. Any other channel either updates the order through
 * FindRequestHelper or calls the order's failure handler. Message 2 carries the account check
 * result, which is logged before the payment starts.
 */
package com.ralnevio.zhihuijia.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;

class PayResultHandler extends Handler {
	final AlipayOrder payActivity;

	public PayResultHandler(AlipayOrder payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);

			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支持的公钥做验签
			payResult.parseResult();

			// Statuses other than 9000, 8000, 4000 and 6001 are ignored in the takeaway and
			// default branches. Recharge treats every status except 9000 as a failure.
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			// 3: 充值
			if (payActivity.payChannel == 3) {
				if (TextUtils.equals(resultStatus, "9000")) {
					// The broadcast goes through LocalBroadcastManager, so only receivers
					// registered with that manager in this process get it.
					LocalBroadcastManager.getInstance(payActivity.activity)
							.sendBroadcast(
									new Intent(
											"csl.recharge.money.close.broadcast"));
				} else {
					Toast.makeText(payActivity.activity, "充值失败",
							Toast.LENGTH_SHORT).show();
				}
			// 4: 外卖
			} else if (payActivity.payChannel == 4) {
				if (TextUtils.equals(resultStatus, "9000")) {
					// Status 2 is passed along with the extra info, order id and UI handler.
					TakeAwayRequestHelper.outOrderStatusHandler(
							payActivity.activity, payActivity.extraInfo,
							payActivity.orderId, 2, payActivity.uiHandler);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(payActivity.activity, "正在处理中...",
								Toast.LENGTH_SHORT).show();
						payActivity.openTakeawayOrders();
					} else if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(
								payActivity.activity,
								"订单支付失败,,但您的订单已经生成,请及时支付，订单保留时间为15分钟!",
								Toast.LENGTH_SHORT).show();
						payActivity.openTakeawayOrders();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(
								payActivity.activity,
								"您取消了支付,但您的订单已经生成,请及时支付，订单保留时间为15分钟!",
								Toast.LENGTH_SHORT).show();
						payActivity.openTakeawayOrders();
					}
				}
			} else {
				// The cached pay-button flag is reset to false for every result in this channel,
				// before the status is checked.
				CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(payActivity.activity, "支付成功",
							Toast.LENGTH_SHORT).show();
					// 更新OrdersActivity界面支付按钮状态与订单列表中状态
					FindRequestHelper.upgradeOrders(
							payActivity.activity.getApplicationContext(),
							payActivity.orderId, payActivity.extraInfo, 2,
							payActivity.uiHandler);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						// Unlike the takeaway branch, a pending result here only shows a toast and
						// calls nothing else.
						Toast.makeText(payActivity.activity, "正在处理中...",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(
								payActivity.activity,
								"订单支付失败,,但您的订单已经生成,请及时支付，订单保留时间为15分钟!",
								Toast.LENGTH_SHORT).show();
						payActivity.handleFindPayFailure();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(payActivity.activity,
								"您取消了支付,但您的订单已经生成,请及时支付，订单保留时间为15分钟!",
								Toast.LENGTH_SHORT).show();
						payActivity.handleFindPayFailure();
					}
				}
			}

			break;
		}
		case 2: {
			LogUtils.debug("alipay", "支付宝检查结果：" + msg.obj);
			// The check result is only logged, and pay() runs whether or not an account exists.
			payActivity.pay();
			break;
		}
		default:
			break;
		}
	}
}
