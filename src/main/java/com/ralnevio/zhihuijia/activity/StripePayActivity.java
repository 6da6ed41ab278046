/*
 * Takes card details, has Stripe turn them into a token using the key passed in the intent, and
 * sends that token to the app's server. The server request either pays an order or tops up a
 * balance, depending on the type extra. submit checks the fields and builds a Card, saveCreditCard
 * validates it with Stripe's checks and requests the token, and topay sends the server request for
 * the chosen type. A "500" answer to the top-up request broadcasts a local intent, clears the
 * session cache and closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.SessionManager;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

/**
 * 支付(stripe)
 */
public class StripePayActivity extends BaseActivity {
	/**
	 * Extra keys read in initData: the Stripe key, the amount shown and charged, the payment type
	 * and the order being paid.
	 */
	public static final String KEY_APPKEY = "KEY_APPKEY";
	public static final String KEY_MONEY = "KEY_MONEY";
	public static final String KEY_TYPE = "KEY_TYPE";
	public static final String KEY_ORDERID = "KEY_ORDERID";
	/**
	 * Payment types for KEY_TYPE: COMMODITY uses the order ID and RECHARGE uses the amount. topay
	 * sends nothing for any other value.
	 */
	public static final int COMMODITY = 1;
	public static final int RECHARGE = 3;

	@BindView(click = true, id = R.id.submit_tv)
	private TextView submit;

	@BindView(id = R.id.stripe_cardnum_et)
	private EditText mCardNumET;
	@BindView(id = R.id.stripe_month_et)
	private EditText mMonthET;
	@BindView(id = R.id.stripe_year_et)
	private EditText mYearET;
	@BindView(id = R.id.stripe_cvc_et)
	private EditText mCVCET;
	@BindView(id = R.id.stripe_money_tv)
	private TextView moneyTv;
	@BindView(id = R.id.order_rem_tv)
	private TextView orderRemTv;

	@BindView(id = R.id.top_title_layout)
	private RelativeLayout topTitleLayout;

	private LoginBean loginBean;
	/**
	 * Defaults to COMMODITY. If the bundle exists but lacks KEY_TYPE, Bundle.getInt returns 0,
	 * which matches neither type.
	 */
	private int notificationType = COMMODITY;
	private String monkey, orderId;
	boolean isfinish;
	private String appKey;

	final void handleError(String error) {
		ViewInject.toast("");
	}

	final void handleSuccess() {
		ViewInject.toast("");
	}

	private void submit() {
		String cardNum = mCardNumET.getText().toString().trim();
		String month = mMonthET.getText().toString().trim();
		String year = mYearET.getText().toString().trim();
		String cvc = mCVCET.getText().toString().trim();
		if (StringUtils.isEmpty(cardNum)) {
			ViewInject.toast("");
			return;
		}
		if (StringUtils.isEmpty(month) || StringUtils.isEmpty(year)) {
			ViewInject.toast("请输入有效日期");
			return;
		} else {
			// 年份须为数字
			Integer.parseInt(year);
			// The month must be 1 to 12; for example, "13" or "0" is rejected with a toast before
			// any Card is built.
			int iMonth = Integer.parseInt(month);
			if (iMonth < 1 || iMonth > 12) {
				ViewInject.toast("请输入正确的有效日期");
				return;
			}
		}
		if (StringUtils.isEmpty(cvc)) {
			ViewInject.toast("");
			return;
		}

		// Month and year are parsed again here, and the year goes to the Card as typed, with no
		// change to two or four digits.
		Card card = new Card(cardNum, Integer.parseInt(month), Integer.parseInt(year), cvc); 
		this.saveCreditCard(card);
	}

	final void topay(String token) {
		// Without a stored login, the user ID is sent as an empty string.
		String userId = "";
		if (loginBean != null) {
			userId = loginBean.id;
		}

		switch (notificationType) {
		case COMMODITY:
			// Order payments send the order ID, the user ID, the constant 2 and the token, and the
			// reply goes to updateHandler. Top-ups send the token, the label "stripe" and the
			// amount string.
			FindRequestHelper.upgradeOrdersbbg(
					mActivity.getApplicationContext(), orderId, userId, 2,
					token, updateHandler);
			break;
		case RECHARGE:
			MineRemoteRequestHelper.sendDepositorderThread(this, userId, token,
					"stripe", monkey);
			break;
		}
	}

	/**
	 * Built on the main looper, so its messages are handled on the UI thread.
	 */
	private Handler updateHandler = new StripePayHandler(this, Looper.getMainLooper()); 

	@Override
	protected void dispatchNetResponse(String s, int code, String result,
			Object cancel) {
		super.dispatchNetResponse(s, code, result, cancel);
		switch (code) {
		case 4869:
			// Only status "500" on request 4869 is acted on. Any other status or request code
			// leaves the screen open.
			if (s.equals("500")) {
				LocalBroadcastManager.getInstance(mActivity).sendBroadcast(
						new Intent("csl.recharge.money.broadcast"));
				SessionManager.getInstance().clear();
				finish();
				Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			appKey = bundle.getString(KEY_APPKEY);
			monkey = bundle.getString(KEY_MONEY);
			notificationType = bundle.getInt(KEY_TYPE);
			orderId = bundle.getString(KEY_ORDERID);
		}
		// The logged-in user is read from user preferences under APP_USER_KEY and may be null.
		loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			submit();
			break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createPaymentDetailBar(mActivity, topTitleLayout);
		moneyTv.setText("$" + monkey);
		// The order remark is shown only for order payments.
		if (notificationType == COMMODITY) {
			orderRemTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_stripe_pay);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Records that the activity has been destroyed.
		isfinish = true;
	}

	public void saveCreditCard(Card card) {
		// validateCard checks everything at once. On failure, the separate checks run in the order
		// number, expiry, CVC, and the first one that fails picks the message; a general message
		// is used if none of them fails. Only a valid card shows a progress dialog, worded for
		// payment or for top-up, and requests a token with appKey.
		if (card.validateCard()) {

			if (notificationType == COMMODITY) {
				showProgressDialog("正在支付中,请稍等...");
			} else {
				showProgressDialog("正在充值中,请稍等...");
			}
			new Stripe().createToken(card, appKey,
					new StripePayCallback(this));
		} else if (!card.validateNumber()) {
			handleError("The card number that you entered is invalid");
		} else if (!card.validateExpiryDate()) {
			handleError("The expiration date that you entered is invalid");
		} else if (!card.validateCVC()) {
			handleError("The CVC code that you entered is invalid");
		} else {
			handleError("The card details that you entered are invalid");
		}
	}
}
