/*
 * Runs the recharge screen. The user picks a fixed amount from a grid or types their own, or a
 * preset amount is used when the screen is opened from the one-shop flow. Payment methods come
 * from the cached home result, with cash left out. A tap on the bottom bar checks payMoney and
 * then does one of two things: stripe opens StripePayActivity directly, and any other method sends
 * a deposit order request. The reply to that request, code 4869, starts Alipay or WeChat payment.
 * isClick blocks repeated submissions until the screen resumes, and a local close broadcast
 * receiver lives from initWidget to onDestroy.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.InputMoneyAdapter;
import com.ralnevio.zhihuijia.adapter.find.PayWayAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.ralnevio.zhihuijia.data.find.PayWayEntity;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.data.home.AppWeiXinEntity;
import com.ralnevio.zhihuijia.data.home.RechargePayBean;
import com.ralnevio.zhihuijia.data.oneshopping.InputMoneyEntity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.pay.AlipayOrder;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class MyMoneyRechargeActivity extends BaseActivity {

    @BindView(id = R.id.title_bart_view)
    private RelativeLayout mTitelRl;

    @BindView(id = R.id.recMoney_rem_tv)
    private TextView recMoneyRemTv;

    @BindView(id = R.id.input_rechMoney_layout)
    private LinearLayout inputRechMoneyLayout;

    @BindView(id = R.id.input_rechMoney_tv)
    private TextView inputRechMoneyTv;

    @BindView(id = R.id.select_rechMoney_layout)
    private LinearLayout selectRechMoneyLayout;

    @BindView(id = R.id.select_rechMoney_gv)
    private GridView selectRechMoneyGv;

    @BindView(id = R.id.pay_way_list)
    private IListView payWayList;//支付方式

    /**
     * Marked clickable; widgetClick handles this id as the submit action.
     */
    @BindView(id = R.id.bottom_bar_view, click = true)
    private RelativeLayout bottomBarView;

    // 中转标示
    public static final String WHERE_COME_FLAG = "wherecomein";
    // 一元购进入
    public static final int ONE_SHOP_COME_IN = 0x01;
    // 一元购进入充值金额参数
    public static final String RECHARGE_MONEY_NUMBER = "oneshop_recharge_moeny";

    //支付方式数据源
    private List<PayWayEntity> mPaymentList;
    //支付方式适配器
    PayWayAdapter mOrderPayTypeAdapter;
    //选择支付方式
    int mPaySelectPosition = 0;
    //充值金额列表
    List<InputMoneyEntity> mMoneyEntityList;
    //充值金额适配器
    private InputMoneyAdapter inputMoneyAdapter;

    /**
     * Amount string sent to the server or to the stripe screen; in one-shop mode it comes from the
     * intent extra, and widgetClick rejects an empty value, the 其它金额 label and "0".
     */
    String payMoney;
    /**
     * Kept by setPayWay from the alipay entry; its config supplies the keys and account passed to
     * AlipayOrder when the deposit reply arrives.
     */
    private AppPaymentEntity apliayPaymentEntity;
    /**
     * Reloaded from preferences on each submission; its id goes with the deposit request and into
     * the Alipay order.
     */
    private LoginBean mLoginBean;

    /**
     * Set on submission and cleared in onResume and onRestart, so taps after the first are ignored
     * until the screen comes back to the front.
     */
    private boolean isClick = false;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in initWidget for the close action and unregistered in onDestroy.
     */
    private RechargeCloseReceiver closeReceiver;

    /**
     * Submits payMoney with the method at mPaySelectPosition. For stripe, the publishable key of
     * the home entry named stripe is passed to StripePayActivity with the amount and type 3, and
     * if no entry has that name nothing opens. Any other method needs a stored user id. In that
     * case it shows progress and sends a deposit order request, which dispatchNetResponse handles.
     */
    private void rechargeDepositorder() {
        // Set before branching, so even a path that opens nothing leaves further taps ignored
        // until onResume or onRestart.
        isClick = true;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mPaymentList.get(mPaySelectPosition).payType.equals("stripe")) {
            List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
            for (AppPaymentEntity entity : list) {
                if (entity.name.equals("stripe")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_APPKEY", entity.config.publishable_key);
                    bundle.putString("KEY_MONEY", payMoney);
                    bundle.putInt("KEY_TYPE", 3);
                    showActivity(this, StripePayActivity.class, bundle);
                    break;
                }
            }
        }else{
            if (mLoginBean == null ||TextUtils.isEmpty(mLoginBean.id)) {
            } else {
                // The dialog is cancelled in dispatchNetResponse when the 4869 reply is handled.
                showProgressDialog();
                MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id,
                        mPaymentList.get(mPaySelectPosition).payType, payMoney);
            }
        }


    }

    /**
     * 设置支付方式数据并显示
     */
    private void setPayWay() {
        // 初始化可以进行支付方式
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        // Rebuilt from the home list with cash skipped, so mPaySelectPosition indexes this list,
        // not the home list; e.g. home [cash, alipay] gives alipay at position 0.
        mPaymentList = new ArrayList<>();

        for (AppPaymentEntity entity : list) {
            if (entity.name.equals("cash")) {
                continue;

            }
            PayWayEntity payWay = new PayWayEntity();
            payWay.payType = entity.name;
            payWay.payName = entity.title;
            // Only the alipay entry is kept whole, because its config is read later when the
            // Alipay order is built.
            if (entity.name.equals("alipay")) {
                apliayPaymentEntity = entity;
                payWay.url = R.drawable.cs_ai_pay;
            } else if (entity.name.equals("weixin")) {
                payWay.url = R.drawable.cs_wx_pay;
            } else if (entity.name.equals("stripe")) {
                payWay.url = R.drawable.cs_stripe_pay;
            }
            mPaymentList.add(payWay);
        }
        // With no usable method the submit bar is hidden, for example when the home result lists
        // only cash.
        if (mPaymentList.size() == 0) {
            bottomBarView.setVisibility(View.GONE);
        }
        // The adapter is given the current mPaySelectPosition, which starts at 0.
        mOrderPayTypeAdapter = new PayWayAdapter(this, mPaymentList, mPaySelectPosition);
        payWayList.setAdapter(mOrderPayTypeAdapter);
        payWayList.setOnItemClickListener(new PayTypeItemClickListener(this));
    }

    /**
     * 设置充值金额
     */
    private void setRechargeInfo() {
        mMoneyEntityList = new ArrayList<InputMoneyEntity>();
        // The fixed amounts get status 0 and the last label gets status 1; that same label is what
        // widgetClick treats as an amount not yet entered.
        String[] moneys = {"10", "20", "30", "50", "100", "其它金额"};
        for (int i = 0; i < moneys.length; i++) {
            InputMoneyEntity inputMoneyEntity = new InputMoneyEntity();
            inputMoneyEntity.money = moneys[i];
            if (!moneys[i].equals("其它金额")) {
                inputMoneyEntity.status = 0;
            } else {
                inputMoneyEntity.status = 1;
            }
            mMoneyEntityList.add(inputMoneyEntity);
        }
        inputMoneyAdapter = new InputMoneyAdapter(this, mMoneyEntityList);
        selectRechMoneyGv.setAdapter(inputMoneyAdapter);
        inputMoneyAdapter.setListener(new RechargeMoneySelectListener(this));
    }

    /**
     * Handles the deposit order reply 4869 after the base class sees it. Only code "500" with a
     * non-null RechargePayBean goes further. The method still at mPaySelectPosition then chooses
     * the path: Alipay is built from apliayPaymentEntity's config plus the order fee and id, and
     * WeChat is built from the reply's weixin fields. Other methods and codes only close the
     * progress dialog.
     */
    protected void dispatchNetResponse(String errorCode, int errorNo,
                                       String strMsg, Object data) {
        super.dispatchNetResponse(errorCode, errorNo, strMsg, data);
        switch (errorNo) {
            case 4869:
                RechargePayBean rechargePayBean;
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    rechargePayBean = (RechargePayBean) data;
                    if (rechargePayBean == null) {
                        return;
                    }
                    if(mPaymentList.get(mPaySelectPosition).payType.equals("alipay")){
                        AppPaymentEntity.PaymentConfig paymentConfig = apliayPaymentEntity.config;
                        new AlipayOrder(this,
                                paymentConfig.partner_id, paymentConfig.account,
                                paymentConfig.business_pkcs8_private_key,
                                paymentConfig.alipay_public_key,
                                "充值","充值",
                                rechargePayBean.order_fee, ""+rechargePayBean.order_id,
                                "" + mLoginBean.id, 3,null);
                    }else if(mPaymentList.get(mPaySelectPosition).payType.equals("weixin")){
                        // Flag stored with value 2 before WeChat is launched; onRestart and
                        // onDestroy remove it.
                        CacheUtils.put("CAHCE_RECHARGE_WEIXIN",2);
                        AddOrderEntity orderEntity = new AddOrderEntity();
                        // Weixin is an inner class, so it is created through an AddOrderEntity
                        // instance; each field of the reply's weixin part is then copied across.
                        AddOrderEntity.Weixin part = orderEntity.new Weixin();
                        AppWeiXinEntity weixin = rechargePayBean.weixin;
                        part.setApikey(weixin.apikey);
                        part.setAppid(weixin.appid);
                        part.setNoncestr(weixin.noncestr);
                        part.setPartnerid(weixin.partnerid);
                        part.setPrepayid(weixin.prepayid);
                        part.setSign(weixin.sign);
                        part.setTimestamp(weixin.timestamp);
                        part.setWpackage(weixin.wpackage);
                        new WXPayHelper(this,
                                "充值", ""+rechargePayBean.order_id, part);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers the close receiver, builds the amount grid, switches to fixed-amount mode when the
     * entry flag equals ONE_SHOP_COME_IN, and loads payment methods last.
     */
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createRechargeBar(this, mTitelRl);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.recharge.money.close.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        closeReceiver = new RechargeCloseReceiver(this);
        localBroadcastManager.registerReceiver(closeReceiver, intentFilter);
        recMoneyRemTv.setText(getString(R.string.my_money_recharge_money_before) +
                CurrencyLabels.coinLabel + getString(R.string.my_money_recharge_money_end));
        // Defaults to 0, so without the extra the amount grid stays visible.
        int flag = getIntent().getIntExtra(WHERE_COME_FLAG, 0);
        setRechargeInfo();
        if (flag == ONE_SHOP_COME_IN) {// 表示从一元购进入充值
            // In this mode payMoney comes only from the extra, and hiding the grid leaves the user
            // no way to change it.
            payMoney =
                    getIntent().getExtras().getString(RECHARGE_MONEY_NUMBER);
            String recTextSizeMoney =
                    String.format(getString(R.string.my_money_need_recharge_money_ren), payMoney);
            inputRechMoneyTv.setText(recTextSizeMoney);
            selectRechMoneyLayout.setVisibility(View.GONE);
            inputRechMoneyLayout.setVisibility(View.VISIBLE);
        }
        setPayWay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeReceiver != null) {
            localBroadcastManager.unregisterReceiver(closeReceiver);
        }
        CacheUtils.remove("CAHCE_RECHARGE_WEIXIN");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared on each return to this screen, together with isClick, so a new submission can
        // start.
        CacheUtils.remove("CAHCE_RECHARGE_WEIXIN");
        isClick = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isClick = false;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.my_money_recharge_layout);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.bottom_bar_view:
                // Example: payMoney null or empty shows 请选择充值金额, the 其它金额 label asks for an
                // amount, and "0" shows that the amount cannot be zero; in all three cases nothing
                // is sent.
                if (TextUtils.isEmpty(payMoney) ||
                        "其它金额".equals(payMoney) || "0".equals(payMoney)) {
                    if ("其它金额".equals(payMoney)) {
                        ViewInject.toast("请输入充值金额");
                    } else if ("0".equals(payMoney)) {
                        ViewInject.toast("充值金额不能为零");
                    } else {
                        ViewInject.toast("请选择充值金额");
                    }
                    return;
                }
                if(!isClick){
                    rechargeDepositorder();
                }

                break;
            default:
                break;
        }
    }


}
