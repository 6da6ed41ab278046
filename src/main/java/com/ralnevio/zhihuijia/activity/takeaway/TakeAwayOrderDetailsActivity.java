/*
 * Shows one takeaway order passed in through the intent and offers the actions its status allows.
 * initWidget reads the order and a cancel entity from the extras, fills the address, payment and
 * price rows, picks a progress layout from order_status, and builds the discount list in
 * initFlagInfo. widgetClick starts payment, receipt confirmation, evaluation, shop navigation, a
 * phone call or a chat. Replies come back through dispatchNetResponse, which may move the order on
 * to status 6 and set isWaitComplete. onBackPressed and onActivityResult pass result 1010 to the
 * caller.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.CouponFlagAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwaySubOrderAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayTypeFlagEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeOrderStatusBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TimerCountDown;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.ralnevio.zhihuijia.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayOrderDetailsActivity extends BaseActivity {
	@BindView(id = R.id.layout_order_details_bar)
	private RelativeLayout titleBar;
	@BindView(id = R.id.tv_order_succed_in_time)
	private TextView orderSuccedInTimeTv;
	@BindView(id = R.id.tv_order_details)
	private TextView orderDetailsTv;
	@BindView(id = R.id.tv_count_down_time)
	private TextView countDownTimeTv;
	@BindView(id = R.id.rlayout_count_time)
	private RelativeLayout countTimeLayout;
	@BindView(id = R.id.llayout_nocount_time)
	private LinearLayout nocountTimeLayout;
	@BindView(id = R.id.iv_order_succed_in_ic)
	private ImageView orderSuccedInIv;
	@BindView(id = R.id.iv_order_complete_ic)
	private ImageView orderCompleteIv;
	@BindView(id = R.id.tv_order_complete_time)
	private TextView orderCompleteTimeTv;
	@BindView(id = R.id.tv_order_succed_time)
	private TextView orderSuccedTimeTv;
	@BindView(id = R.id.view_line_1)
	private View lineView1;
	@BindView(id = R.id.view_line_2)
	private View lineView2;
	@BindView(id = R.id.tv_order_succed_in_ic)
	private TextView orderSuccedInTv;
	@BindView(id = R.id.tv_order_complete_ic)
	private TextView orderCompleteTv;
	@BindView(id = R.id.tv_already_send)
	private TextView alreadySendTv;
	@BindView(id = R.id.tv_to_store, click = true)
	private TextView toStoreTv;
	@BindView(id = R.id.tv_consignee)
	private TextView consigneeTv;
	@BindView(id = R.id.tv_phone)
	private TextView phoneTv;
	@BindView(id = R.id.tv_address)
	private TextView addressTv;
	@BindView(id = R.id.tv_pay_type)
	private TextView payTypeTv;
	@BindView(id = R.id.tv_order_number)
	private TextView orderNumberTv;
	@BindView(id = R.id.tv_remark)
	private TextView remarkTv;
	@BindView(id = R.id.tv_order_total)
	private TextView orderTotalTv;
	@BindView(id = R.id.tv_actual_payment)
	private TextView actualPaymentTv;
	@BindView(id = R.id.tv_postage_money)
	private TextView postageMoneyTv;
	@BindView(id = R.id.tv_reach_money)
	private TextView reachMoneyTv;
	@BindView(id = R.id.tv_send_time)
	private TextView sendTimeTv;
	@BindView(id = R.id.tv_invoice)
	private TextView invoiceTv;
	@BindView(id = R.id.lv_flag_info)
	private IListView flagInfoLv;
	@BindView(id = R.id.rlayout_bottom_bar)
	RelativeLayout bottomBar;
	@BindView(id = R.id.plan_icon_layout)
	private RelativeLayout planIconLayout;
	@BindView(id = R.id.plan_text_layout)
	private RelativeLayout planTextLayout;
	@BindView(id = R.id.lv_order_number)
	private IListView orderNumberLv;
	@BindView(id = R.id.llayout_call_shop, click = true)
	private LinearLayout callShopLayout;
	@BindView(id = R.id.llayout_call_esq, click = true)
	private LinearLayout callEsqLayout;
	@BindView(id = R.id.tv_commit_btn, click = true)
	private TextView commitBtnTv;

	/**
	 * Lists the order's sub items in orderNumberLv; created in initFlagInfo from orderBean.sub.
	 */
	private TakeAwaySubOrderAdapter mODShopAdapter;
	private CouponFlagAdapter mTypeFlagAdapter;

	/**
	 * Discount rows built in initFlagInfo: a coupon row with type 2, a reduction row with type 0
	 * and a balance row with type 3, each added only when its values are present.
	 */
	private List<TakeAwayTypeFlagEntity> mTypeFlagList;

	/**
	 * One receiver instance is registered for both pay-success actions and unregistered from both
	 * managers in onDestroy.
	 */
	private PayStatusReceiver mCastReveiver;
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * LocalBroadcastManager.getInstance returns the process-wide instance, so this holds the same
	 * manager as localBroadcastManager.
	 */
	private LocalBroadcastManager weixinBroadcastManager;

	/**
	 * Read from the "entity" extra in initWidget; nearly every method dereferences it afterwards,
	 * and dispatchNetResponse mutates its status and finish time.
	 */
	TakeawayOrderBean orderBean;
	/**
	 * Read from the "cancelKey" extra; its show type picks the title bar, and refreshOrderList
	 * passes it back to the order list.
	 */
	CancelEntity entity;

	LoginBean mLoginBean;

	/**
	 * Set to 1 after a successful receipt confirmation; onBackPressed reports a value of 1 or 2 to
	 * the caller as result 1010 with extra "code".
	 */
	int isWaitComplete = 0; // 0:其他 2.退款返回

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_order_details_main);
	}

	@Override
	public void initWidget() {
		// 从上个页面获取数据
		entity = (CancelEntity) getIntent().getSerializableExtra("cancelKey");
		// Both extras are required: entity and orderBean are dereferenced below without null
		// checks.
		orderBean = (TakeawayOrderBean) this.getIntent().getSerializableExtra(
				"entity");
		TitleBarBuilder titleBarBuilder = null;
		// Show type 0 gets the details title bar; any other value gets the cancel-order bar. Both
		// receive the same back and right-button listeners.
		if (entity.getShowType() == 0) {
			titleBarBuilder = TitleBarFactory
					.createTakeawayDetailsBar(TakeAwayOrderDetailsActivity.this,
							titleBar);
		} else {
			titleBarBuilder = TitleBarFactory.createCancelOrderBar(
					TakeAwayOrderDetailsActivity.this, titleBar);
		}

		titleBarBuilder.setBackListener(new OrderDetailsBackListener(this));

		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// 标题栏右侧按钮
		titleBarBuilder.setRightListener(new CancelOrderClickListener(this));

		// Both filters share one receiver, so a success broadcast on either action reaches the
		// same handler.
		mCastReveiver = new PayStatusReceiver(this);
		IntentFilter filter = new IntentFilter("csl.takeaway.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(mCastReveiver, filter);

		IntentFilter weixinFilter = new IntentFilter(
				"csl.find.shop.pay.succed.broadcast");
		weixinBroadcastManager = LocalBroadcastManager.getInstance(this);
		weixinBroadcastManager.registerReceiver(mCastReveiver, weixinFilter);

		// order_status picks the layout: 1 shows the payment countdown, 2 and 3 the grey submitted
		// state, 5 the paid state, 6 the completed state, and 7 or 8 the refund text. Any other
		// value keeps the layout as inflated.
		if (orderBean.order_status == 1) {
			// 等待付款 显示倒计时
			// 是否隐藏下面按钮
			countTimeLayout.setVisibility(View.VISIBLE);
			nocountTimeLayout.setVisibility(View.GONE);
			commitBtnTv.setText("立即支付");
			String addtime = orderBean.add_time;
			// The returned string is either "false" or a number that is parsed as a long. In the
			// "false" case nothing is counted down and the pay button bar is hidden.
			String mount = DateUtils.getRemainingPayTime(addtime);
			if (mount.equals("false")) {
				bottomBar.setVisibility(View.GONE);
			} else {
				// The raw remaining-time string is kept as the view's tag, and the same string is
				// also passed to the countdown.
				countDownTimeTv.setTag(mount);
				TimerCountDown mCountDown = new TimerCountDown(
						Long.parseLong(mount), 10, mount, 2);
				mCountDown.start();
				mCountDown.setTextView(countDownTimeTv);
				mCountDown
						.setFinishListener(new HideBottomBarCallback(this));
			}
		} else if (orderBean.order_status == 2) {
			countTimeLayout.setVisibility(View.GONE);
			nocountTimeLayout.setVisibility(View.VISIBLE);
			// Status 2 also swaps the countdown block for the progress block. Status 3 does not,
			// but it hides the bottom bar, which initOrderStatus(-1) already hides.
			initOrderStatus(-1);
		} else if (orderBean.order_status == 3) {
			initOrderStatus(-1);
			bottomBar.setVisibility(View.GONE);
		} else if (orderBean.order_status == 5) {
			initOrderStatus(0);
		} else if (orderBean.order_status == 6) {
			initOrderStatus(1);
		} else if (orderBean.order_status == 7
				|| orderBean.order_status == 8) {
			bottomBar.setVisibility(View.GONE);
			planIconLayout.setVisibility(View.GONE);
			planTextLayout.setVisibility(View.GONE);
			alreadySendTv.setVisibility(View.VISIBLE);
			// Replaces the view's layout params with full width, wrapped height and zero top
			// margin, because the progress icons and texts above it are hidden.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = 0;
			alreadySendTv.setLayoutParams(params);
			// Status 7 reads as a pending cancel or refund request; status 8 reads as cancelled.
			if (orderBean.order_status == 7) {
				alreadySendTv.setText("取消/退款状态:  申请中");
			} else {
				alreadySendTv.setText("取消/退款状态:  已取消");
			}
		}
		if (!TextUtils.isEmpty(orderBean.consignee)) {
			consigneeTv.setText("收货人: " + orderBean.consignee);
		}
		if (!TextUtils.isEmpty(orderBean.mobile)) {
			phoneTv.setText("电\t\t话: " + orderBean.mobile);
		}
		if (!TextUtils.isEmpty(orderBean.address)) {
			addressTv.setText("地\t\t址: " + orderBean.address);
		}
		// payTypeTv
		List<AppPaymentEntity> payList = mAppcation.getHomeResult()
				.getmPaymentList();
		Map<String, String> payMap = new HashMap<String, String>();
		for (AppPaymentEntity paymEntity : payList) {
			payMap.put(paymEntity.name, paymEntity.title);
		}
		if (orderBean.pay_way.equals("alipay")) {
			payTypeTv.setText("付款方式:\t" + payMap.get("alipay"));
		} else if (orderBean.pay_way.equals("weixin")) {
			payTypeTv.setText("付款方式:\t" + payMap.get("weixin"));
		} else if (orderBean.pay_way.equals("cash")) {
			payTypeTv.setText("付款方式:\t" + "当面付款");
		} else if (orderBean.pay_way.equals("stripe")) {
			payTypeTv.setText("付款方式:\t" + payMap.get("stripe"));
		}
		toStoreTv.setText(orderBean.shop_name);
		if (!TextUtils.isEmpty(orderBean.order_no)) {
			orderNumberTv.setText("订单编号:\t" + orderBean.order_no);
		}
		if (!TextUtils.isEmpty(orderBean.remarks)) {
			remarkTv.setText("备\t\t注:\t" + orderBean.remarks);
		}
		// Html.fromHtml renders the builder's output, so the amount suffix appears in the
		// order_price colour. trimTrailingZero shortens the amount text before "元" is appended.
		if (!TextUtils.isEmpty(orderBean.total_fee)) {
			orderTotalTv
					.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
							"订单总计 ",
							NumberUtils.trimTrailingZero(orderBean.total_fee)
									+ "元",
							getResources().getColor(R.color.order_price))));
		}
		if (!TextUtils.isEmpty(orderBean.actual_fee)) {
			actualPaymentTv
					.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
							"实付款 ",
							NumberUtils.trimTrailingZero(orderBean.actual_fee)
									+ "元",
							getResources().getColor(R.color.order_price))));
		}
		// An empty shipping fee shows as "0元" rather than leaving the row blank.
		if (!TextUtils.isEmpty(orderBean.shipping_fee)) {
			postageMoneyTv.setText(NumberUtils
					.trimTrailingZero(orderBean.shipping_fee) + "元");
		} else {
			postageMoneyTv.setText("0元");
		}
		if (!TextUtils.isEmpty(orderBean.planned_time)) {
			sendTimeTv.setText("送达时间:\t" + orderBean.planned_time);
		}
		// The invoice row stays in its inflated visibility unless an invoice title is present.
		if (!TextUtils.isEmpty(orderBean.invoice_title)) {
			invoiceTv.setText("发票抬头:\t" + orderBean.invoice_title);
			invoiceTv.setVisibility(View.VISIBLE);
		}
		// The heading shows goodscount, not the size of sub; it is set only when sub is non-null.
		if (orderBean.sub != null)
			orderDetailsTv
					.setText(Html.fromHtml(MiscUtils
							.buildColoredSuffix(
									"订单详情",
									"(" + orderBean.goodscount + "个商品)",
									mContext.getResources().getColor(
											R.color.order_price))));
		initFlagInfo();
	}

	/**
	 * Populates the two list views: sub items and discount flags. It also sets the return-coupon
	 * line. Each flag entity stores its amounts as strings built by concatenation.
	 */
	private void initFlagInfo() {
		mODShopAdapter = new TakeAwaySubOrderAdapter(this, orderBean.sub);
		orderNumberLv.setAdapter(mODShopAdapter);
		mTypeFlagList = new ArrayList<TakeAwayTypeFlagEntity>();
		// A coupon row needs both coupon_name and coupon_fee. coupon_type 1 is treated as a
		// discount rate out of 10; any other type deducts coupon_fee directly.
		if (!TextUtils.isEmpty(orderBean.coupon_name)
				&& !TextUtils.isEmpty(orderBean.coupon_fee)) {
			TakeAwayTypeFlagEntity couponEntity = new TakeAwayTypeFlagEntity();
			couponEntity.type = 2;
			if (Integer.valueOf(orderBean.coupon_type) == 1) {
				couponEntity.couponType = 1;
				couponEntity.enoughMoney = orderBean.coupon_discount + "";
				// Example: coupon_discount 8 and ordertotal 100 give price = (10 - 8) / 10 = 0.2,
				// so subtractMoney becomes "20.0".
				double price = (10 - Double.valueOf(orderBean.coupon_discount)) / 10;
				double disPrice = orderBean.ordertotal * price;
				couponEntity.subtractMoney = disPrice + "";
			} else {
				couponEntity.enoughMoney = orderBean.coupon_fee;
				couponEntity.subtractMoney = orderBean.coupon_fee;
			}
			mTypeFlagList.add(couponEntity);
		}

		// 减免
		if (orderBean.deduct_cost != 0 && orderBean.deduct_money != 0) {
			TakeAwayTypeFlagEntity jianMianEntity = new TakeAwayTypeFlagEntity();
			jianMianEntity.type = 0;
			jianMianEntity.enoughMoney = orderBean.deduct_cost + "";
			jianMianEntity.subtractMoney = orderBean.deduct_money + "";
			mTypeFlagList.add(jianMianEntity);
		}

		// 余额
		if (orderBean.balance != 0) {
			TakeAwayTypeFlagEntity balanceEntity = new TakeAwayTypeFlagEntity();
			balanceEntity.type = 3;
			balanceEntity.subtractMoney = orderBean.balance + "";
			mTypeFlagList.add(balanceEntity);
		}
		// 返券

		if (orderBean.return_cost != 0) {
			reachMoneyTv.setVisibility(View.VISIBLE);

			if (orderBean.ordertotal > orderBean.return_cost) {
				// Example: ordertotal 95 and return_cost 30 give floor(3.17) = 3 coupons. With
				// return_money 5 and a max of 10, 3 * 5 = 15 exceeds 10, so the count becomes
				// floor(10 / 5) = 2 and the text reads 满60返5元优惠券2张.
				int mTicketCount = (int) Math.floor(orderBean.ordertotal
						/ orderBean.return_cost);
				if ((mTicketCount * orderBean.return_money) > orderBean.return_money_max) {
					mTicketCount = (int) Math.floor(orderBean.return_money_max
							/ orderBean.return_money);
				}
				reachMoneyTv.setText("满"
						+ NumberUtils.trimTrailingZero(mTicketCount
								* orderBean.return_cost + "") + "返"
						+ NumberUtils.trimTrailingZero(orderBean.return_money
								+ "") + "元优惠券" + mTicketCount
						+ "张,下次购买即可使用!");
			}
		} else {
			reachMoneyTv.setVisibility(View.GONE);
		}
		mTypeFlagAdapter = new CouponFlagAdapter(
				TakeAwayOrderDetailsActivity.this, mTypeFlagList);
		flagInfoLv.setAdapter(mTypeFlagAdapter);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {

		// Requests the shop details; the reply arrives in dispatchNetResponse under actionId 5641,
		// which opens the shop screen.
		case R.id.tv_to_store:
			if (orderBean != null) {
				TakeAwayRequestHelper.outShopDetail(
						TakeAwayOrderDetailsActivity.this,
						orderBean.company_id);
			}
			break;

		// 联系商家
		case R.id.llayout_call_shop:
			// The call dialog opens only when the order carries a merchant phone number.
			if (orderBean != null && !TextUtils.isEmpty(orderBean.comtel)) {
				DialogUtils.createPhoneCallDialog(mContext, orderBean.comtel,
						new CallMerchantCallback(
								TakeAwayOrderDetailsActivity.this));
			}
			break;
		// 联系管家
		case R.id.llayout_call_esq:
			if (orderBean != null) {
				// Opens a chat with the merchant's user as a person-type sender, using the order's
				// comuserid, head image and nickname.
				Intent intent = new Intent(TakeAwayOrderDetailsActivity.this,
						ChatMsgWindowActivity.class);
				ChatGroupMsgEntity entity = new ChatGroupMsgEntity();
				entity.setSenderId(orderBean.comuserid);
				entity.setSenderIcon(orderBean.comheadimage);
				entity.setSenderName(orderBean.comnickname);
				entity.setSenderType(IMMsgFromType.PERSON.getOrder());
				intent.putExtra("KEY_CHATGROUPMSGENTITY", entity);
				startActivity(intent);
			}
			break;
		// 立即支付
		case R.id.tv_commit_btn:
			// The same button does different things by status, matching the label set in
			// initWidget and initOrderStatus. Statuses other than 1, 5 and 6 do nothing.
			switch (orderBean.order_status) {
			// 等待付款
			case 1: // 去支付
				if (orderBean.pay_way.equals("alipay")) {
					// Returns false when the payment list has no "alipay" entry; the return value
					// is ignored here.
					sendAlipayPayThread(orderBean.orderid, orderBean.add_time,
							orderBean.actual_fee);
				} else if (orderBean.pay_way.equals("weixin")) {
					// Weixin is an inner class, so it is created through an AddOrderEntity
					// instance. The WXPayHelper object is not kept, so all of its work happens in
					// its constructor.
					AddOrderEntity addorderEntity = new AddOrderEntity();
					AddOrderEntity.Weixin weixin = addorderEntity.new Weixin();
					weixin.setAppid(orderBean.wx_appid);
					weixin.setApikey(orderBean.wx_apikey);
					weixin.setNoncestr(orderBean.wx_noncestr);
					weixin.setPartnerid(orderBean.wx_partnerid);
					weixin.setPrepayid(orderBean.wx_prepayid);
					weixin.setSign(orderBean.wx_sign);
					weixin.setTimestamp(orderBean.wx_timestamp);
					new WXPayHelper(mContext, orderBean.goods_name,
							orderBean.orderid + "", weixin);
				} else if (orderBean.pay_way.equals("stripe")) {

				}
				break;
			case 5: // 确认收货
				// Confirms receipt; on success the reply comes back under actionId 5648, which
				// switches this order to status 6.
				DialogUtils.createSignOrderDialog(mContext,
						new PayOrderCallback(TakeAwayOrderDetailsActivity.this));
				break;
			case 6: // 去评论
				// The same is_cmt test as in initOrderStatus, so the evaluation screen opens only
				// when the button reads "评价订单". Request code 1010 pairs with onActivityResult.
				if (orderBean.is_cmt == 0 || orderBean.is_cmt == 2) {
					Intent intent = new Intent(this,
							TakeAwayOrderEvaluationActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("entity", orderBean);
					intent.putExtras(mBundle);
					startActivityForResult(intent, 1010);
				}
				break;

			}
			break;
		}
	}

	// 订单生成后的状态
	private void initOrderStatus(int status) {
		// -1 greys out both progress segments and hides the bottom bar. 0 lights the first segment
		// and shows the accept time. 1 lights both segments and shows the finish time. Any other
		// value changes nothing.
		switch (status) {
		case -1: // 订单提交
				 // 灰色加载动画，
			orderSuccedInIv
					.setImageResource(R.drawable.takeaway_order_succed_no_ic);
			orderCompleteIv
					.setImageResource(R.drawable.takeaway_order_nocomplete_ic);
			lineView1.setBackgroundColor(mContext.getResources().getColor(
					R.color.gray_8d));
			lineView2.setBackgroundColor(mContext.getResources().getColor(
					R.color.gray_8d));
			orderSuccedInTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_8d));
			orderCompleteTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_8d));
			orderCompleteTimeTv.setVisibility(View.GONE);
			// Hiding the bottom bar here means statuses 2 and 3 never show an action button.
			alreadySendTv.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			// 设置订单提交的时间
			orderSuccedTimeTv.setText(DateUtils
					.formatDateTime(orderBean.add_time));
			break;
		case 0: // 已支付
				// 显示 已支付打点
				// 显示 地址check状态

			orderSuccedInIv
					.setImageResource(R.drawable.takeaway_order_succed_in_ic);
			orderCompleteIv
					.setImageResource(R.drawable.takeaway_order_nocomplete_ic);
			lineView1.setBackgroundColor(mContext.getResources().getColor(
					R.color.order_price));
			lineView2.setBackgroundColor(mContext.getResources().getColor(
					R.color.gray_8d));
			orderSuccedInTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_23));
			orderCompleteTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_8d));

			orderSuccedInTv.setVisibility(View.VISIBLE);
			orderSuccedInTimeTv.setVisibility(View.VISIBLE);

			orderCompleteTimeTv.setVisibility(View.GONE);

			alreadySendTv.setVisibility(View.VISIBLE);
			// 设置订单提交的时间
			orderSuccedTimeTv.setText(DateUtils
					.formatDateTime(orderBean.add_time));
			// 设置商家已接单的时间
			orderSuccedInTimeTv.setText(DateUtils
					.formatDateTime(orderBean.sent_time));
			break;
		case 1: // 订单已完成
			// 显示已完成打点
			// 显示 收货地址check状态
			orderSuccedInIv
					.setImageResource(R.drawable.takeaway_order_succed_in_ic);
			orderCompleteIv
					.setImageResource(R.drawable.takeaway_order_complete_ic);
			lineView1.setBackgroundColor(mContext.getResources().getColor(
					R.color.order_price));
			lineView2.setBackgroundColor(mContext.getResources().getColor(
					R.color.order_price));
			orderSuccedInTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_23));
			orderCompleteTv.setTextColor(mContext.getResources().getColor(
					R.color.gray_23));
			orderCompleteTimeTv.setVisibility(View.VISIBLE);
			orderSuccedInTimeTv.setVisibility(View.VISIBLE);
			alreadySendTv.setVisibility(View.GONE);
			// 设置订单提交的时间
			orderSuccedTimeTv.setText(DateUtils
					.formatDateTime(orderBean.add_time));
			// 设置商家已接单的时间
			orderSuccedInTimeTv.setText(DateUtils
					.formatDateTime(orderBean.sent_time));
			// 设置已完成的时间
			orderCompleteTimeTv.setText(DateUtils
					.formatDateTime(orderBean.finish_time));
			// 是否评价 添加到底部导航栏
			if (orderBean.is_cmt == 0 || orderBean.is_cmt == 2) {
				commitBtnTv.setText("评价订单");
			} else {
				bottomBar.setVisibility(View.GONE);
			}
			break;
		}

	}

	// update 定时处理
	Handler updateHandler = new OrderDetailsHandler(this);

	/**
	 * CLEAR_TOP closes the activities above an existing order list instance, including this
	 * screen, and hands the cancel entity back to that list.
	 */
	private void refreshOrderList() {
		Intent intent = new Intent(this, TakeAwayOrderListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle b = new Bundle();
		b.putSerializable("cancelKey", entity);
		intent.putExtras(b);
		startActivity(intent);

	}

	/**
	 * 支付宝支付
	 */
	private boolean sendAlipayPayThread(final String orderID,
			final String generated_time, final String price) {

		// i acts as a found flag. Only the first "alipay" entry is used; the task runs with that
		// entry as its single argument.
		int i = 0;
		List<AppPaymentEntity> list = mAppcation.getHomeResult()
				.getmPaymentList();
		for (AppPaymentEntity entity : list) {
			if (entity.name.equals("alipay")) {
				AlipayPaymentTask alipayPayment = new AlipayPaymentTask(this,
						price, orderID, generated_time);
				alipayPayment
						.execute(new AppPaymentEntity[] { entity });
				i = 1;
				break;
			}
		}
		if (i == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void dispatchNetResponse(String responseCode, int actionId,
			String responseObj, Object resultObj) {
		// The base class sees every response first; this override only acts on the three action
		// ids below, each gated on responseCode "500".
		super.dispatchNetResponse(responseCode, actionId, responseObj, resultObj);
		switch (actionId) {
		case 5641:
			if (responseCode.equals("500")) {
				TakeAwayOutShopBean data = (TakeAwayOutShopBean) resultObj;
				Bundle mBundle = new Bundle();
				if (data != null) {
					// prod_count up to 500 opens the takeaway shop screen with key "item_key". A
					// larger count opens the supermarket screen with key "marekt_data".
					if (orderBean.prod_count <= 500) {
						mBundle.putSerializable("item_key", data);
						IntentUtils.startActivityWithExtras(
								TakeAwayOrderDetailsActivity.this,
								TakeAwayShopMainActivity.class, mBundle);
						return;
					} else {
						mBundle.putSerializable("marekt_data", data);
						IntentUtils.startActivityWithExtras(
								TakeAwayOrderDetailsActivity.this,
								SupermarketMainActivity.class, mBundle);
					}
				}
			}
			break;
		// 确认收货
		case 5648:
			if (responseCode.equals("500")) {
				TakeOrderStatusBean orderEntity = (TakeOrderStatusBean) resultObj;
				if (orderEntity != null) {
					// Builds up to three lines: the coupon gift (only with a non-zero count and a
					// non-empty amount), then points and experience (each only when positive).
					StringBuilder contentStr = new StringBuilder();
					if (orderEntity.coupon_count != 0
							&& !TextUtils.isEmpty(orderEntity.coupon_money)) {
						contentStr.append("已赠送您"
								+ NumberUtils
										.trimTrailingZero(orderEntity.coupon_money)
								+ "元优惠劵"
								+ orderEntity.coupon_count
								+ "张!"
								+ "\n");
					}
					if (orderEntity.add_jifen > 0) {
						contentStr.append("增加" + orderEntity.add_jifen + "积分"
								+ "\n");
					}
					if (orderEntity.add_empiric > 0) {
						contentStr.append("增加" + orderEntity.add_empiric + "经验");
					}
					DialogUtils.createSignSuccessDialog(mContext,
							contentStr.toString(), null);

					// Updating the in-memory order to status 6 makes the next tap on the commit
					// button take the evaluation path without reloading.
					orderBean.finish_time = orderEntity.finish_time;
					orderBean.order_status = 6;
					// Makes onBackPressed return result 1010 with code 1, so the caller knows the
					// order changed.
					isWaitComplete = 1;
					orderCompleteIv
							.setImageResource(R.drawable.takeaway_order_complete_ic);
					lineView1.setBackgroundColor(mContext.getResources()
							.getColor(R.color.order_price));
					lineView2.setBackgroundColor(mContext.getResources()
							.getColor(R.color.order_price));
					orderSuccedInTv.setTextColor(mContext.getResources()
							.getColor(R.color.gray_23));
					orderCompleteTv.setTextColor(mContext.getResources()
							.getColor(R.color.gray_23));

					orderCompleteTimeTv
							.setText(DateUtils.formatDateTime(orderBean.finish_time));
					// 是否评价 添加到底部导航栏
					if (orderBean.is_cmt == 0 || orderBean.is_cmt == 2) {
						commitBtnTv.setText("评价订单");
					} else {
						bottomBar.setVisibility(View.GONE);
					}
				}
			}
			break;
		case 4613:
			// responseObj is parsed for "msg". On success that message is itself parsed as JSON to
			// read "order_desc"; on failure it is shown as is. The order list is reopened before
			// the toast.
			String errorMsg = null;
			try {
				JSONObject errorObj = new JSONObject(responseObj);
				errorMsg = errorObj.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ("500".equals(responseCode)) {
				refreshOrderList();
				try {
					JSONObject obj = new JSONObject(errorMsg);
					ViewInject.toast(obj.getString("order_desc"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ViewInject.toast(errorMsg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent results) {
		// Switches on resultCode, not requestCode. Result 1010 from the evaluation screen is
		// passed up as 1010 with code 1, and this screen closes.
		switch (resultCode) {
		// 评论成功请求刷新外卖订单列表
		case 1010:
			Intent it = new Intent();
			it.putExtra("code", 1);
			setResult(1010, it);
			finish();
			break;
		}
	}

	/**
	 * Codes 201 and 202 show a toast; every code, listed or not, then opens the order list and
	 * closes this screen.
	 */
	final void weixinPayToOrder(int respCode) {
		String errorMsg = null;
		switch (respCode) {
		case 201: // 支付失败
			errorMsg = "支付失败!但您的订单已经生成,请及时支付，订单保留时间为15分钟!";
			Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
			break;
		case 202: // 取消支付
			errorMsg = "您取消了支付,但您的订单已经生成,请及时支付，订单保留时间为15分钟!";
			Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
			break;
		}
		startActivity(new Intent(this, TakeAwayOrderListActivity.class));
		finish();

	}

	@Override
	public void onBackPressed() {
		// Sets a result only for values 1 and 2; otherwise the caller gets the default result.
		if (this.isWaitComplete == 1) {
			Intent it = new Intent();
			it.putExtra("code", isWaitComplete);
			setResult(1010, it);
		}
		if (isWaitComplete == 2) {
			Intent it = new Intent();
			it.putExtra("code", isWaitComplete);
			setResult(1010, it);
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both managers are the same instance, each registered once with its own filter, so the
		// receiver is removed for both actions.
		localBroadcastManager.unregisterReceiver(mCastReveiver);
		weixinBroadcastManager.unregisterReceiver(mCastReveiver);
	}

}
