/*
 * Shows the four steps for cancelling an order, and only opens a confirmation dialog once the
 * agreement checkbox is ticked. initWidget reads the CancelEntity from the launch extras.
 * dispatchNetResponse later uses that entity to choose which order list to return to. Network
 * replies with code 4613 show a server message; on status "500" the user is also sent back to an
 * order list.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderListActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderResultActivity extends BaseActivity {

	/**
	 * Same key is used for the launch bundle and for the bundle forwarded to the order list, so
	 * both screens read the entity the same way.
	 */
	public static final String CANCEL_KEY = "cancelKey";

	@BindView(id = R.id.cancel_order_title_layout)
	private RelativeLayout publicTitleBar;
	
	@BindView(id = R.id.cancel_result_cb)
	private CheckBox cancelResultCb;
	
	@BindView(id = R.id.cancel_one_title_tv)
	private TextView oneTitleTv;
	
	@BindView(id = R.id.cancel_two_title_tv)
	private TextView twoTitleTv;
	
	@BindView(id = R.id.cancel_three_title_tv)
	private TextView threeTitleTv;
	
	@BindView(id = R.id.cancel_four_title_tv)
	private TextView fourTitleTv;

	/**
	 * click = true sends taps on this view to widgetClick.
	 */
	@BindView(id = R.id.cancel_submit_tv, click = true)
	private TextView cancelSubmitTv;

	LoginBean mLoginBean;
	/**
	 * Set in initWidget from the launch extras; dispatchNetResponse reads it for routing and
	 * forwards it.
	 */
	CancelEntity mCacnelEntity;

	/**
	 * Use this to start the screen: initWidget calls getExtras() directly, so an intent without
	 * this bundle would fail there.
	 */
	public static void launchActivity(Context from, CancelEntity cancelEntity) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(CANCEL_KEY, cancelEntity);
		IntentUtils.startActivityWithExtras(from,
				CancelOrderResultActivity.class, bundle);
	}
	@Override
	protected void dispatchNetResponse(String msgStatus, int code, String rawResult, Object orgRequest) {
		// The progress dialog is dismissed before any code is checked, so it closes even for
		// unhandled codes.
		cancelProgressDialog();
		switch(code){
		case 4613:
			if ("500".equals(msgStatus)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				try {
					// The "msg" field is itself a JSON string, so it is parsed a second time to
					// reach order_desc. If parsing fails, navigation below still runs.
					JSONObject jsLoacl = new JSONObject(rawResult);
					String msgJS = jsLoacl.getString("msg");
					JSONObject msgLoacl = new JSONObject(msgJS);
					
					ViewInject.toast(msgLoacl.getString("order_desc"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 4097 and 4098 both open MyOrderActivity, with code 2 or 3 in the bundle; 8193 to
				// 8195 open TakeAwayOrderListActivity without a code.
				switch(mCacnelEntity.getCancelType()){
				case 4097:
					intent.setClass(this, MyOrderActivity.class);
					bundle.putInt("code", 2);
					break;
				case 4098:
					intent.setClass(this, MyOrderActivity.class);
					bundle.putInt("code", 3);
					break;
				case 8193:
				case 8194:
				case 8195:
					intent.setClass(this, TakeAwayOrderListActivity.class);
				break;
			}
				// CLEAR_TOP removes screens above an existing order list instance, so Back does
				// not return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putSerializable(CANCEL_KEY, mCacnelEntity);
				intent.putExtras(bundle);
				startActivity(intent);
	      }else {
	    	  // For other statuses, "msg" is read as plain text.
	    	  try {
				JSONObject js = new JSONObject(rawResult);
				ViewInject.toast(js.getString("msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	      }
		  break;
		}
	}

	@Override
	public void initWidget() {
		TitleBarFactory.createTitleBarWithLayout6(this, publicTitleBar, "取消订单");
		// Each step line gets a prefix colored red_dark, rendered as HTML.
		oneTitleTv.setText(Html.fromHtml(MiscUtils.buildColoredPrefix("第一步 : ", "如若确定取消/退款请提前咨询商家。", getResources().getColor(R.color.red_dark))));
		twoTitleTv.setText(Html.fromHtml(MiscUtils.buildColoredPrefix("第二步 : ", "商家确认可以取消/退款后即可申请。", getResources().getColor(R.color.red_dark))));
		threeTitleTv.setText(Html.fromHtml(MiscUtils.buildColoredPrefix("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消货款将退回您的余额,如若申请失败该订单回到之前状态。", getResources().getColor(R.color.red_dark))));
		fourTitleTv.setText(Html.fromHtml(MiscUtils.buildColoredPrefix("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getResources().getColor(R.color.red_dark))));
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mCacnelEntity = (CancelEntity) getIntent().getExtras().getSerializable(CANCEL_KEY);
	}


	/**
	 * 设置页面布局资源
	 */
	@Override
	public void setRootView() {
		setContentView(R.layout.order_cancel_result_main_activity);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_submit_tv://取消提交
			// Unless the checkbox is ticked, only a reminder toast is shown.
			if(cancelResultCb.isChecked()){
				// Dialog width is four fifths of the screen: 1080 * 4 / 5 = 864 px. Multiplying
				// before dividing keeps integer precision.
				DialogUtils.showAdaptiveDialog(this,BaseApplication.screenWidth * 4/5,
						true,true,"提示",
						"您是否与商家联系,并确定取消/退款该订单!", "确定", "取消",
						-1, -1, new CancelOrderConfirmCallback(this), null);
			}else{
				ViewInject.toast("您是否已阅读并同意以上内容");
			}
			break;
		}
	}
}
