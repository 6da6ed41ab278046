/*
 * Runs the takeaway checkout screen. initWidget reads the TakeAwayCommitOrderEntity from the
 * launching intent, totals the cart plus shipping fee, and applies the shop's tiered deduction; it
 * also loads payment methods, the invoice switch and the account balance. mTypeFlagList,
 * allBuyMoney and actualMoney are the shared price state: allBuyMoney keeps the total after the
 * tiered deduction, and each coupon or balance change rebuilds actualMoney from it while adding or
 * replacing rows in mTypeFlagList. Coupon and address choices return through onActivityResult, and
 * a commit tap runs widgetClick and then bookingOrder. Server replies arrive in
 * dispatchNetResponse, which clears the stored cart, broadcasts success, and then either starts
 * Alipay or WeChat payment or opens the success screen.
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
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.MineCouponActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.CouponFlagAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.PayWayAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwaySubOrderAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CouponBean;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.ralnevio.zhihuijia.data.find.PayWayEntity;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.data.home.AppWeiXinEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayAddressBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayCommitOrderEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOrderInfoEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutOrderBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayTypeFlagEntity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.dialog.StringListDialog;
import com.ralnevio.zhihuijia.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖提交订单
 */
public class TakeAwayCommitOrderActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized TakeAwayCommitOrderEntity; initWidget reads the same
     * literal "order_info_show" rather than this constant.
     */
    public static final String TAKE_AWAY_ORDER_INFO = "order_info_show";

    @BindView(id = R.id.layout_base_bar)
    private RelativeLayout baseBarLayout;
    /** 地址信息 */
    @BindView(click = true, id = R.id.llayout_add_address)
    private LinearLayout addAddressLayout;
    /**
     * Shown in place of addAddressLayout once the address picker returns an address; both layouts
     * are click-bound and open the same picker in widgetClick.
     */
    @BindView(click = true, id = R.id.rlayout_show_address)
    private RelativeLayout showAddressLayout;

    @BindView(id = R.id.tv_consignee_name)
    private TextView consigneeNameTv;
    @BindView(id = R.id.tv_consignee_phone)
    private TextView consigneePhoneTv;
    @BindView(id = R.id.tv_address)
    private TextView addressTv;

    /** 订单详情 */
    @BindView(id = R.id.lv_order_details)
    private IListView orderDetailsLv;
    /**
     * Shows the goods total plus shipping fee, before any tiered deduction, coupon or balance is
     * taken off.
     */
    @BindView(id = R.id.tv_order_total)
    private TextView orderTotalTv;//订单总计
    /**
     * Made visible together with reachMoneyTv, only when the shop's return-coupon rule is met in
     * initOrderItem.
     */
    @BindView(id = R.id.tv_reach_bottom_money)
    private TextView tv_reach_bottom_money;
    @BindView(id = R.id.tv_reach_money)
    private TextView reachMoneyTv;//满减
    /**
     * Holds the shop's shipping fee with trailing zeros trimmed, e.g. 5.0 shows as "5元" if
     * trimTrailingZero drops the ".0".
     */
    @BindView(id = R.id.tv_postage_money)
    private TextView postageMoneyTv;//配送费
    /**
     * Tapping opens MineCouponActivity for request 257; the chosen coupon comes back through
     * onActivityResult.
     */
    @BindView(click = true, id = R.id.rlayout_coupon)
    RelativeLayout couponLayout;//优惠券
    /**
     * Shows the chosen coupon's name and the amount it takes off; it is hidden when the picker
     * returns no coupon number.
     */
    @BindView(id = R.id.tv_coupon_money)
    private TextView couponMoneyTv;
    /**
     * Mirrors actualPaymentTv with a "￥" prefix; both are rewritten together every time
     * actualMoney changes.
     */
    @BindView(id = R.id.tv_cope_money)
    private TextView copeMoneyTv;//应付金额

    @BindView(id = R.id.tv_add_address)
    private TextView addAddressTv;
    /**
     * Shows actualMoney after deduction, coupon and balance, using the same colored-suffix HTML as
     * the order total.
     */
    @BindView(id = R.id.tv_actual_payment)
    private TextView actualPaymentTv;//实际付款

    @BindView(id = R.id.tv_order_details_title)
    private TextView orderDetailsTitleTv;

    /** flag info of coupon */
    @BindView(id = R.id.lv_flag_info)
    private IListView flagInfoLv;

    /** 配送时间与需要发票 */
    @BindView(click = true, id = R.id.rlayout_transport_time)
    private RelativeLayout transportTimeLayout;//配送时间
    @BindView(id = R.id.view_1)
    private View view1;
    @BindView(id = R.id.view_bill_line)
    private View billLineView;
    @BindView(id = R.id.tv_transport_time)
    TextView transportTimeTv;//配送时间
    @BindView(id = R.id.llayout_bill)
    LinearLayout billLayout;//需要发票
    @BindView(id = R.id.rlayout_need_invoice)
    private RelativeLayout needInvoiceLayout;
    @BindView(id = R.id.rlayout_invoice)
    private RelativeLayout invoiceLayout;
    @BindView(id = R.id.et_bill)
    private EditText billEdit;
    /**
     * Only when this switch is on does the commit tap read the personal/company choice and build
     * an invoice title.
     */
    @BindView(id = R.id.toggleBtn_need)
    private ToggleButton toggleBtnNeed;
    @BindView(id = R.id.rg_invoice_type)
    private RadioGroup invoiceTypeRg;
    @BindView(id = R.id.rb_type_personage)
    RadioButton typePersonageRb;
    @BindView(id = R.id.rb_type_company)
    private RadioButton typeCompanyRb;

    /**
     * Trimmed and sent as the order remark in bookingOrder.
     */
    @BindView(id = R.id.et_remark)
    private EditText remarkEdit;//订单备注

    /** 支付信息 */
    private TextView otherPayTv;
    @BindView(click = true, id = R.id.tv_commit_order_btn)
    private TextView commitOrderBtn;

    /**
     * Registered in initWidget and unregistered in onDestroy; both broadcast manager fields hold
     * the same per-process LocalBroadcastManager instance.
     */
    private LocalBroadcastManager localBroadcastManager;
    private PaySuccessReceiver mCastReveiver;
    private LocalBroadcastManager weixinPayBroadcastManager;
    private WeixinPayReceiver wxPaySuccedReceiver;

    /**
     * Read from the intent in initWidget; its shop bean and cart list feed every later price
     * calculation.
     */
    private TakeAwayCommitOrderEntity commitOrderEntity;
    /**
     * Cart lines to be ordered; initOrderItem may insert a free gift line at index 0, and that
     * line is also sent to the server.
     */
    private List<TakeAwaySubEntity> buySubList;

    private CouponFlagAdapter mTypeFlagAdapter;
    /**
     * Discount rows shown in flagInfoLv. Tiered-deduction rows leave type unset, coupon rows use
     * type 2 and balance rows use type 3; the balance and coupon handlers find and replace rows by
     * these type values.
     */
    private List<TakeAwayTypeFlagEntity> mTypeFlagList;

    /**
     * Never null after initWidget, which substitutes an empty bean when the entity carries none.
     */
    TakeAwayOutShopBean shopInfoBean;

    /**
     * Starts as goods plus shipping fee. initOrderItem then overwrites it with the amount left
     * after the tiered deduction, and coupon and balance recalculations restart from this value.
     */
    private double allBuyMoney = 0;//购买商品总金额
    private double enoughMoney;
    /**
     * What the user still has to pay after tiered deduction, coupon and balance; it is sent as
     * actual_fee in orderInfoEntity.
     */
    private double actualMoney;//实际付款

    private TakeAwayAddressBean addressBean;//地址信息
    private CouponBean mCoupon;
    /**
     * Coupon id sent with the order; 0 means no coupon and is the value every coupon-removal path
     * resets it to.
     */
    private int mCouponId;
    /**
     * Filled from the balance reply (method 5395); until that reply arrives it stays 0, so
     * checking balance payment takes nothing off.
     */
    private double myBalance;//我的余额

    TakeAwayOrderInfoEntity orderInfoEntity;
    /**
     * Set by the commit tap just before bookingOrder: empty when no invoice is wanted, "个人" for
     * personal, or the typed company title.
     */
    private String invoiceLable;

    Handler updateHandler = new CommitOrderHandler(this);

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_commit_order_main);
    }

    @Override
    public void initWidget() {
        // Must run first so the @BindView fields are populated before the listeners, adapters and
        // visibility changes below use them.
        super.initWidget();
        //按钮栏初始化
        TitleBarFactory.createSubmitOrderBar(this, baseBarLayout);
        //数据接收器
        IntentFilter filter = new IntentFilter("csl.takeaway.pay.succed.broadcast");
        // Listens for the takeaway pay-success broadcast; the receiver is removed in onDestroy, so
        // registration and removal must stay paired.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mCastReveiver = new PaySuccessReceiver(this);
        localBroadcastManager.registerReceiver(mCastReveiver, filter);
        //微信支付广播通知
        IntentFilter weixinPayFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        // A second receiver on the same manager for the shop pay-success action used by WeChat
        // payment.
        weixinPayBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new WeixinPayReceiver(this);
        weixinPayBroadcastManager.registerReceiver(wxPaySuccedReceiver, weixinPayFilter);
        //是否开启余额支付
        isOpenBalanceLayout();
        //初始化数据
        commitOrderEntity = (TakeAwayCommitOrderEntity) getIntent().getSerializableExtra("order_info_show");
        // The entity is cast without a null check, so the launching intent must always carry the
        // "order_info_show" extra.
        shopInfoBean = commitOrderEntity.shopInfoBean;
        if (shopInfoBean == null) {
            shopInfoBean = new TakeAwayOutShopBean();
        }
        //初始化发票开关
        initNeedBillToggleBtn();
        //判断商家是否支持发票功能
        if (shopInfoBean.invoice == 0) {//不支持
            // The shop has no invoice support (invoice == 0): hide the invoice detail rows and
            // keep the switch off.
            billVisibility(View.GONE);
            toggleBtnNeed.setChecked(false);
            isNeedShowInvoiceLayout(false);
        } else {
            // The shop supports invoices: show the switch row and bill layout but keep the detail
            // rows hidden while the switch is off.
            toggleBtnNeed.setChecked(false);
            isNeedShowInvoiceLayout(true);
            billLineView.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.GONE);
        }
        //初始化支付方式
        initPayWay();
        //初始化订单详情
        initOrderItem();

        //getBalance
        getMyBalance();

        // The listener is attached before the personal button is checked, so it also receives this
        // default selection.
        invoiceTypeRg.setOnCheckedChangeListener(new BillTypeCheckListener(this));
        // Personal is the default invoice type; the commit tap only needs a typed title when
        // company is selected.
        typePersonageRb.setChecked(true);

        //显示送货时间
        new DeliveryTimeTask(this).execute();
    }

    boolean isViewStub = false;
    @BindView(id = R.id.balance_viewstub)
    private ViewStub balanceViewStub;

    /**
     * 是否显示余额支付
     */
    private void isOpenBalanceLayout() {
        // Assumes the application already holds a home result; its about block decides whether the
        // balance payment row exists at all.
        HomeResultBean resultBean = mAppcation.getHomeResult();
        AppAboutEntity aboutEntity = resultBean.getAbout();
        // The stub is inflated only when balance_flag is 1. Otherwise balanceTv, balancePayCb and
        // otherPayTv stay null, and isViewStub stays false for callers to check.
        if (aboutEntity != null && aboutEntity.balance_flag == 1) {
            balanceViewStub.inflate();
            isViewStub = true;
            balanceTv = (TextView) findViewById(R.id.balance_tv);
            balancePayCb = (CheckBox) findViewById(R.id.balance_pay_cb);
            otherPayTv = (TextView) findViewById(R.id.other_pay_tv);
            // Toggling the checkbox reaches isCheckBalance through BalanceCheckListener, which
            // recalculates actualMoney with or without the balance.
            balancePayCb.setOnCheckedChangeListener(new BalanceCheckListener(this));
        }
    }

    /** 初始化订单详情 */
    private void initOrderItem() {
        //初始化订单详情列表
        buySubList = commitOrderEntity.buySubList;
        // Protects the loops below when the entity carries no cart list.
        if (buySubList == null) {
            buySubList = new ArrayList<TakeAwaySubEntity>();
        }

        //计算所有商品的总价
        for (int i = 0; i < buySubList.size(); i++) {
            // A line with an empty price or count adds nothing to the total but still appears in
            // the list.
            TakeAwaySubEntity subEntity = buySubList.get(i);
            if (TextUtils.isEmpty(subEntity.goods_price) || TextUtils.isEmpty(subEntity.goods_number)) {
                continue;
            }
            // Adds count times unit price, e.g. goods_number "2" and goods_price "12.5" add 25; a
            // count that is not an integer throws NumberFormatException.
            allBuyMoney += NumberUtils.multiply2(Integer.valueOf(
                    subEntity.goods_number), subEntity.goods_price);
        }

        // The shipping fee is part of allBuyMoney from here on, which is why coupon code subtracts
        // shipping_fee to get the goods-only amount.
        allBuyMoney += shopInfoBean.shipping_fee;

        orderTotalTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix
                ("订单总计 ",
                        NumberUtils.trimTrailingZero("" + allBuyMoney) + "元",
                        getResources().getColor(R.color.order_price))));


        //-----------获取赠送的商品-------------
        List<TakeAwayOutShopBean.GiveEntity> giveEntityList = shopInfoBean.giveEntity;
        // Only the first gift rule is used. Its cost is compared with the total including
        // shipping, and a total equal to cost gets no gift.
        if (giveEntityList != null && giveEntityList.size() > 0) {
            double maxGive = Double.valueOf(giveEntityList.get(0).cost);
            if (allBuyMoney > maxGive) {
                TakeAwaySubEntity subEntity = new TakeAwaySubEntity();
                subEntity.goods_name = giveEntityList.get(0).name;
                subEntity.goods_number = "" + giveEntityList.get(0).count;
                subEntity.goods_price = "0.00";
                subEntity.goods_id = giveEntityList.get(0).id;
                subEntity.is_give = 1;
                // The gift goes first in the list at price "0.00" with is_give 1, so it is shown,
                // counted in the item total and sent with the order without changing the price.
                buySubList.add(0, subEntity);
            }
        }

        //显示配送费用
        postageMoneyTv.setText(NumberUtils.trimTrailingZero("" + shopInfoBean.shipping_fee)
                + "元");

        // The adapter is built after any gift insertion so the gift line is displayed.
        TakeAwaySubOrderAdapter subOrderAdapter = new TakeAwaySubOrderAdapter(this, buySubList);
        orderDetailsLv.setAdapter(subOrderAdapter);

        int goodsAmount = 0;
        for (int i = 0; i < buySubList.size(); i++) {
            // Sums every line's count including the gift; an empty count here throws, unlike in
            // the price loop above.
            goodsAmount += Integer.valueOf(buySubList.get(i).goods_number);
        }

        orderDetailsTitleTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("订单详情",
                "(" + goodsAmount + "个商品)",
                getResources().getColor(R.color.order_price))));
        /*----- 满减 begin----*/
        //若满减超过一定的额度后，根据满减次数返回优惠劵优惠劵，取最大返回值，返回优惠券不能大于最大返回值
        List<TakeAwayOutShopBean.ReturnEntity> returnEntities = shopInfoBean.returnEntity;
        // Only the first return rule is used. For every full cost amount reached, one coupon worth
        // money is promised, capped by max_money.
        if (returnEntities != null && returnEntities.size() > 0) {
            TakeAwayOutShopBean.ReturnEntity returnEntity = returnEntities.get(0);
            double cost = returnEntity.cost;
            double money = returnEntity.money;
            double max_money = returnEntity.max_money;
            if (allBuyMoney > cost) {
                // Example: total 130, cost 50, money 5, max_money 10 gives surplus 2 and addMoney
                // 10, which is not above 10, so the text reads "满100返5元优惠券2张". With max_money 8
                // the count drops to floor(8/5) = 1.
                int surplus = (int) Math.floor(allBuyMoney / cost);//保留小数点前面的整数
                double addMoney = surplus * money;
                if (addMoney > max_money) {
                    surplus = (int) Math.floor(max_money / money);//保留小数点前面的整数
                }
                reachMoneyTv.setText("满"
                        + NumberUtils.trimTrailingZero("" + cost * surplus)
                        + "返"
                        + NumberUtils.trimTrailingZero("" + money)
                        + "元优惠券" + surplus + "张,下次购买即可使用!");
                reachMoneyTv.setVisibility(View.VISIBLE);
                tv_reach_bottom_money.setVisibility(View.VISIBLE);
            }
        }
        /*----满减 end----*/

        mTypeFlagList = new ArrayList<TakeAwayTypeFlagEntity>();
        // Always true at this point because initWidget replaced a null shop bean.
        if (shopInfoBean != null) {
            List<TakeAwayOutShopBean.DeductEntity> deductEntityList = shopInfoBean.deduct;
            // With exactly two tiers the second is tested first as the higher threshold. Example:
            // tiers (30 off 3) and (60 off 8) give 8 off at a total of 70, 3 off at 40, and
            // nothing at 20. At most one tier row is added.
            if (deductEntityList != null && deductEntityList.size() == 2) {
                //第二梯度抵扣
                if (allBuyMoney >= deductEntityList.get(1).cost) {
                    TakeAwayTypeFlagEntity subEntity = new TakeAwayTypeFlagEntity();
                    subEntity.enoughMoney = "" + deductEntityList.get(1).cost;
                    subEntity.subtractMoney = "" + deductEntityList.get(1).money;
                    mTypeFlagList.add(subEntity);
                } else if (allBuyMoney >= deductEntityList.get(0).cost) {
                    //第一梯度抵扣
                    TakeAwayTypeFlagEntity subEntity = new TakeAwayTypeFlagEntity();
                    subEntity.enoughMoney = "" + deductEntityList.get(0).cost;
                    subEntity.subtractMoney = "" + deductEntityList.get(0).money;
                    mTypeFlagList.add(subEntity);
                }
            } else if (deductEntityList != null && deductEntityList.size() > 0) {
                //第一梯度抵扣
                if (allBuyMoney >= deductEntityList.get(0).cost) {
                    TakeAwayTypeFlagEntity subEntity = new TakeAwayTypeFlagEntity();
                    subEntity.enoughMoney = "" + deductEntityList.get(0).cost;
                    subEntity.subtractMoney = "" + deductEntityList.get(0).money;
                    mTypeFlagList.add(subEntity);
                }
            }

            // The adapter shares mTypeFlagList, so later edits to that list only need
            // notifyDataSetChanged.
            mTypeFlagAdapter = new CouponFlagAdapter(this, mTypeFlagList);
            flagInfoLv.setAdapter(mTypeFlagAdapter);

            //减去所有抵扣
            actualMoney = allBuyMoney;
            // Subtracts every row's subtractMoney; right after building, that is at most the
            // single tier row.
            for (TakeAwayTypeFlagEntity flagEntity : mTypeFlagList) {
                actualMoney = NumberUtils.subtract2(actualMoney, Double.valueOf(flagEntity.subtractMoney));
            }
            // From here on allBuyMoney is the post-deduction total, the base that isCheckBalance,
            // removeCoupon and the coupon result restart from.
            allBuyMoney = actualMoney;

            actualPaymentTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix
                    ("实际付款 ",
                            NumberUtils.trimTrailingZero("" + actualMoney) + "元",
                            getResources().getColor(R.color.order_price))));
            copeMoneyTv.setText("￥" + NumberUtils.trimTrailingZero("" + actualMoney));
        }
    }

    /**
     * 初始化支付方式
     */
    List<PayWayEntity> payWayDataList;
    @BindView(id = R.id.lv_pay_way)
    private IListView mPayWayList;
    PayWayAdapter mPayWayAdapter;
    String mPayWayType;

    private void initPayWay() {
        // Copies the payment list held by the application so this screen's list can be built
        // without touching that list.
        HomeResultBean resultBean = mAppcation.getHomeResult();
        mPaymentDataList = new ArrayList<AppPaymentEntity>();
        mPaymentDataList.addAll(resultBean.getmPaymentList());
        payWayDataList = new ArrayList<PayWayEntity>();
        for (int i = 0; i < mPaymentDataList.size(); i++) {
            PayWayEntity payWayEntity = new PayWayEntity();
            AppPaymentEntity paymentEntity = mPaymentDataList.get(i);
            payWayEntity.payType = paymentEntity.name;
            payWayEntity.payName = paymentEntity.title;
            // Maps each payment name to its icon; names other than those listed keep the entity's
            // default icon value.
            if (paymentEntity.name.equals("alipay")) {
                payWayEntity.url = R.drawable.cs_ai_pay;
            } else if (paymentEntity.name.equals("weixin")) {
                payWayEntity.url = R.drawable.cs_wx_pay;
            } else if (paymentEntity.name.equals("stripe")) {
                payWayEntity.url = R.drawable.cs_stripe_pay;
            }
            // Cash gets its own icon and the fixed label "当面付款", replacing the title from the
            // server.
            if (paymentEntity.name.equals("cash")) {
                payWayEntity.url = R.drawable.cs_jifen_pay;
                payWayEntity.payName = "当面付款";
            }

            payWayDataList.add(payWayEntity);
        }

        // The first method is preselected both in the adapter (index 0) and in mPayWayType. With
        // no methods, no adapter is set and mPayWayType stays null.
        if (payWayDataList.size() > 0) {
            mPayWayAdapter = new PayWayAdapter(this, payWayDataList, 0);//默认选择第一个支付方式
            mPayWayList.setAdapter(mPayWayAdapter);
            mPayWayType = payWayDataList.get(0).payType;
        }

        // Row taps go to PayWayItemClickListener, which handles the selection change for this
        // screen.
        mPayWayList.setOnItemClickListener(new PayWayItemClickListener(this));
    }

    private List<AppPaymentEntity> mPaymentDataList;
    private TextView balanceTv;

    /**
     * 是否选择余额支付
     *
     * @param isCheck true:选中  false:没选中
     */
    final void isCheckBalance(boolean isCheck) {
        // Unchecking removes the balance row and restarts from allBuyMoney, then rebuilds any
        // coupon row so the coupon is applied on the fresh amount.
        TakeAwayTypeFlagEntity typeFlagEntity = null;
        if (!isCheck) {//没选中余额支付
            for (int i = 0; i < mTypeFlagList.size(); i++) {
                TakeAwayTypeFlagEntity flagEntity = mTypeFlagList.get(i);
                if (flagEntity.type == 3) {
                    typeFlagEntity = flagEntity;
                    break;
                }
            }
            mTypeFlagList.remove(typeFlagEntity);
            //从总金额实际付款开始算
            actualMoney = allBuyMoney;
            //找到优惠券的抵扣金额，然后移除，再重新计算实付款
            if (mCouponId != 0 && mCoupon != null) {
                // The old coupon row is dropped and rebuilt rather than kept, because its amount
                // was computed against an earlier actualMoney.
                TakeAwayTypeFlagEntity flagEntity = null;
                for (int i = 0; i < mTypeFlagList.size(); i++) {
                    TakeAwayTypeFlagEntity entity = mTypeFlagList.get(i);
                    if (entity.type == 2) {
                        flagEntity = entity;
                        break;
                    }
                }
                mTypeFlagList.remove(flagEntity);

                flagEntity = new TakeAwayTypeFlagEntity();
                if (mCoupon.getType() == 1) {//百分比折扣
                    flagEntity.type = 2;
                    flagEntity.couponType = 1;
                    // Discount is on a ten-point scale and applies to goods only. Example:
                    // allBuyMoney 55, shipping 5, discount 8 gives 50 × 0.2 = 10 off, so 55
                    // becomes 45.
                    Double moneyDouble = (allBuyMoney - shopInfoBean.shipping_fee) * ((10 - mCoupon.getDiscount()) / 10.0);
                    flagEntity.enoughMoney = "" + mCoupon.getDiscount();
                    // A percentage saving at or above the amount due is capped so actualMoney
                    // becomes 0 rather than negative.
                    if (moneyDouble >= actualMoney) {
                        flagEntity.subtractMoney = "" + actualMoney;
                        actualMoney = 0;
                    } else {
                        actualMoney = NumberUtils.subtract2(actualMoney, moneyDouble);
                        flagEntity.subtractMoney = "" + moneyDouble;
                    }
                } else {//固定金额
                    flagEntity.type = 2;
                    Double moneyDouble = Double.valueOf(mCoupon.getMoney());
                    flagEntity.enoughMoney = mCoupon.getMoney();
                    // A fixed coupon never eats the shipping fee. Example: actualMoney 55,
                    // shipping 5, coupon 60: since 60 ≥ 50, the row records 50 and actualMoney
                    // becomes 5.
                    if (moneyDouble >= actualMoney - shopInfoBean.shipping_fee) {
                        flagEntity.subtractMoney = actualMoney - shopInfoBean.shipping_fee + "";
                        actualMoney = shopInfoBean.shipping_fee;
                    } else {
                        actualMoney = NumberUtils.subtract2(actualMoney - shopInfoBean.shipping_fee, moneyDouble);
                        flagEntity.subtractMoney = "" + moneyDouble;
                    }
                }
                mTypeFlagList.add(flagEntity);
            }
        } else {
            //冲突了
            if (mCouponId != 0 && mCoupon != null) {
                // When a coupon is set, any earlier balance row is dropped before a new one is
                // added below.
                TakeAwayTypeFlagEntity flagEntity = null;
                for (int i = 0; i < mTypeFlagList.size(); i++) {
                    TakeAwayTypeFlagEntity entity = mTypeFlagList.get(i);
                    if (entity.type == 3) {
                        flagEntity = entity;
                        break;
                    }
                }
                mTypeFlagList.remove(flagEntity);
            }

            double paiedMoney = 0;
            // Balance covers what it can. Example: balance 12 against 20 due pays 12 and leaves 8;
            // balance 30 against 20 pays 20 and leaves 0.
            if (myBalance >= actualMoney) {
                paiedMoney = actualMoney;
                actualMoney = 0;
            } else {
                paiedMoney = myBalance;
                actualMoney = actualMoney - myBalance;
            }
            TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
            flagEntity.type = 3;
            flagEntity.subtractMoney = "" + paiedMoney;
            mTypeFlagList.add(flagEntity);
        }

        // Refreshes the discount rows, then both payment labels show the new actualMoney.
        mTypeFlagAdapter.notifyDataSetChanged();
        actualPaymentTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix
                ("实际付款 ",
                        NumberUtils.trimTrailingZero("" + actualMoney) + "元",
                        getResources().getColor(R.color.order_price))));
        copeMoneyTv.setText("￥" + NumberUtils.trimTrailingZero("" + actualMoney) + "元");
    }

    /**
     * 设置发票相关布局的可见性
     * @param isShow 可见性
     */
    final void billVisibility(int isShow) {
        // Hides or shows only the divider and invoice detail rows; the switch row and bill layout
        // are handled by isNeedShowInvoiceLayout.
        view1.setVisibility(isShow);
        billLineView.setVisibility(isShow);
        invoiceLayout.setVisibility(isShow);
    }

    CheckBox balancePayCb;

    private void initNeedBillToggleBtn() {
        // Switch changes go to BillSwitchListener; initWidget sets the switch's initial state
        // after attaching it.
        toggleBtnNeed.setOnCheckedChangeListener(new BillSwitchListener(this));
    }

    private boolean sendAlipayPayThread(String orderId, String orderAddTime, String orderAmount) {
        // Uses the first payment entry named "alipay" as the task's configuration; returns false
        // when none is configured.
        for (AppPaymentEntity payEntity : mPaymentDataList) {
            if (payEntity.name.equals("alipay")) {
                AlipayPayTask alipayPayTask = new AlipayPayTask(this, orderAmount, orderId, orderAddTime);
                alipayPayTask.execute(payEntity);
                return true;
            }
        }
        return false;
    }

    /**
     * 下单操作
     */
    private void bookingOrder() {
        // The logged-in user is read from preferences; without a user id the login screen opens
        // and no order is sent.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null || TextUtils.isEmpty(loginBean.id)) {
            showActivity(this, LoginActivity.class);
        } else {
            orderInfoEntity = new TakeAwayOrderInfoEntity();
            JSONArray goods_info = new JSONArray();
            try {
                // Each cart line, including the gift line, becomes an {id, count} object in
                // goods_info.
                for (int i = 0; i < buySubList.size(); i++) {
                    JSONObject goodInfo = new JSONObject();
                    TakeAwaySubEntity subEntity = buySubList.get(i);
                    goodInfo.put("id", subEntity.goods_id);
                    goodInfo.put("count", subEntity.goods_number);
                    goods_info.put(goodInfo);
                }
                // orderInfoEntity keeps the current discount rows, cart and amounts so the success
                // screen can show them after the order is placed.
                orderInfoEntity.typeFlagList = mTypeFlagList;
                orderInfoEntity.subEntityList = buySubList;
                orderInfoEntity.total_fee = allBuyMoney + "";
                orderInfoEntity.actual_fee = actualMoney + "";
                orderInfoEntity.shipping_fee = shopInfoBean.shipping_fee + "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A coupon that was cleared must not leave a stale id in the request.
            if (mCoupon == null) {
                mCouponId = 0;
            }
            showProgressDialog("正在努力下单中...");
            // The caller has already checked that addressBean is set. Street and detail address
            // are joined, and the reply arrives in dispatchNetResponse as method 5639.
            TakeAwayRequestHelper.outAddOrder(this, loginBean.id,
                    addressBean.contact,
                    addressBean.mobile,
                    addressBean.longitude,
                    addressBean.latitude,
                    addressBean.address + addressBean.detailaddr,
                    mPayWayType,
                    shopInfoBean.id,
                    mCouponId,
                    goods_info,
                    remarkEdit.getText().toString().trim(),
                    sendTime,
                    invoiceLable,
                    balance);
        }
    }

    /**
     * Sent as the last argument of the order request.
     */
    int balance = 0;

    final void removeCoupon(boolean isFind) {
        // Only the first coupon row (type 2) is removed; actualMoney is reset to allBuyMoney only
        // when such a row exists.
        TakeAwayTypeFlagEntity flagEntity = null;
        for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
            if (entity.type == 2) {
                flagEntity = entity;
                break;
            }
        }
        if(flagEntity != null){
        	actualMoney = allBuyMoney;
        	mTypeFlagList.remove(flagEntity);
        }
        // With isFind false, only the row and amount are reset, leaving the labels and mCoupon for
        // the caller; onActivityResult uses that mode before applying a new coupon.
        if (isFind) {
            mTypeFlagAdapter.notifyDataSetChanged();

            couponMoneyTv.setVisibility(View.VISIBLE);
            couponMoneyTv.setText(" ");
            actualPaymentTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix
                    ("实际付款 ",
                            NumberUtils.trimTrailingZero("" + actualMoney) + "元",
                            getResources().getColor(R.color.order_price))));
            copeMoneyTv.setText("￥" + NumberUtils.trimTrailingZero("" + actualMoney) + "元");
            mCoupon = null;
            mCouponId = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, so the coupon and address screens must return 257 and 501
        // as their result codes.
        switch (resultCode) {
            case 257:  //优惠券使用回调
                // A coupon with an empty coupon number is treated as none: the id is cleared and
                // the coupon label hidden.
                mCoupon = (CouponBean) data.getExtras().get("coupon");
                if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                    // Any earlier coupon row is removed and the amount restarts from allBuyMoney,
                    // so a new coupon replaces rather than stacks.
                    removeCoupon(false);
                    actualMoney = allBuyMoney;

                    String money = "";
                    //百分比折扣
                    if (mCoupon.getType() == 1) {
                        double calculate = 10 - mCoupon.getDiscount();
                        // Same ten-point discount on the goods-only amount as isCheckBalance.
                        // Example: allBuyMoney 55, shipping 5, discount 9 gives 50 × 0.1 = 5.
                        money = String.valueOf((allBuyMoney - shopInfoBean.shipping_fee) * (calculate / 10));
                    } else {
                        money = mCoupon.getMoney();
                    }

                    couponMoneyTv.setText(mCoupon.getCoupon_name() + "抵扣"
                            + NumberUtils.trimTrailingZero(money) + "元");
                    mCouponId = mCoupon.getId();
                    TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                    if (mCoupon.getType() == 1) {//百分比折扣
                        flagEntity.type = 2;
                        flagEntity.couponType = 1;
                        Double moneyDouble = Double.valueOf(money);
                        flagEntity.enoughMoney = "" + mCoupon.getDiscount();
                        if (moneyDouble >= actualMoney) {
                            flagEntity.subtractMoney = "" + actualMoney;
                            actualMoney = 0;
                        } else {
                            actualMoney = NumberUtils.subtract2(actualMoney, moneyDouble);
                            flagEntity.subtractMoney = "" + moneyDouble;

                        }
                    } else {//固定金额
                        flagEntity.type = 2;
                        Double moneyDouble = Double.valueOf(money);
                        flagEntity.enoughMoney = mCoupon.getMoney();
                        // Fixed coupons leave the shipping fee payable, as in isCheckBalance; a
                        // percentage saving is capped only at the full amount due.
                        if (moneyDouble >= actualMoney - shopInfoBean.shipping_fee) {
                            flagEntity.subtractMoney = actualMoney - shopInfoBean.shipping_fee + "";
                            actualMoney = shopInfoBean.shipping_fee;
                        } else {
                            actualMoney = NumberUtils.subtract2(actualMoney - shopInfoBean.shipping_fee, moneyDouble);
                            flagEntity.subtractMoney = "" + moneyDouble;
                        }
                    }
                    mTypeFlagList.add(flagEntity);


                    // After the coupon, any balance row is dropped and, if the balance box exists
                    // and is checked, the balance is reapplied to the reduced amount.
                    flagEntity = null;
                    for (TakeAwayTypeFlagEntity entity : mTypeFlagList) {
                        if (entity.type == 3) {
                            flagEntity = entity;
                            break;
                        }
                    }

                    mTypeFlagList.remove(flagEntity);

                    // isViewStub is tested first because balancePayCb is null when the balance
                    // stub was never inflated.
                    if (isViewStub && balancePayCb.isChecked()) {
                        //冲突了
                        double paiedMoney = 0;
                        if (myBalance >= actualMoney) {
                            paiedMoney = actualMoney;
                            actualMoney = 0;
                        } else {
                            paiedMoney = myBalance;
                            actualMoney = actualMoney - myBalance;
                        }

                        flagEntity = new TakeAwayTypeFlagEntity();
                        flagEntity.type = 3;
                        flagEntity.subtractMoney = "" + paiedMoney;
                        mTypeFlagList.add(flagEntity);
                    }

                    mTypeFlagAdapter.notifyDataSetChanged();

                    couponMoneyTv.setVisibility(View.VISIBLE);
                    actualPaymentTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix
                            ("实际付款 ",
                                    NumberUtils.trimTrailingZero("" + actualMoney) + "元",
                                    getResources().getColor(R.color.order_price))));
                    copeMoneyTv.setText("￥" + NumberUtils.trimTrailingZero("" + actualMoney) + "元");


                } else {
                    mCouponId = 0;
                    couponMoneyTv.setVisibility(View.GONE);
                }
                break;
            case 501:
                //选择的地址
                Bundle extras = data.getExtras();
                // The chosen address is kept for bookingOrder; a null result leaves the previous
                // address and layout as they were.
                addressBean = (TakeAwayAddressBean) extras.getSerializable("entity");

                if (addressBean != null) {
                    addAddressLayout.setVisibility(View.GONE);
                    showAddressLayout.setVisibility(View.VISIBLE);

                    consigneeNameTv.setText(addressBean.contact);
                    consigneePhoneTv.setText(addressBean.mobile);
                    String address = addressBean.address;
                    // The detail part is appended only when it is not blank, so the label never
                    // ends with a blank suffix.
                    if (!StringUtils.isBlank(addressBean.detailaddr)) {
                        address += addressBean.detailaddr;
                    }
                    addressTv.setText(address);
                }
                break;
        }
    }

    /**
     * 是否需要显示发票布局
     *
     * @param isVisibility true：显示   false:不显示
     */
    private void isNeedShowInvoiceLayout(boolean isVisibility) {
        // Controls the whole invoice area, including the switch row; initWidget uses false for
        // shops with invoice == 0.
        int isShow = isVisibility ? View.VISIBLE : View.GONE;
        needInvoiceLayout.setVisibility(isShow);
        view1.setVisibility(isShow);
        billLineView.setVisibility(isShow);
        invoiceLayout.setVisibility(isShow);
        billLayout.setVisibility(isShow);
    }

    private void sendOrderSuccessBroacast() {
        // Clears this shop's stored cart lines before telling other screens, so they reload an
        // empty cart.
        String shopId = String.valueOf(shopInfoBean.id);
        //更新数据库
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
        //下单成功广播
        Intent intent = new Intent("com.ralnevio.zhihuijia.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.ralnevio.zhihuijia.takeaway.ordersuccess.data.shopid", shopId);
        intent.putExtras(bundle);
        // Sent as a global broadcast, unlike the local broadcasts this screen itself listens to.
        sendBroadcast(intent);
    }

    String sendTime;

    public void getMyBalance() {
        // Only logged-in users request their balance; the progress dialog opened here is closed in
        // the 5395 reply branch.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            showProgressDialog("正在努力为您加载数据...");
            OneShoppingRequestHelper.getMyBalance(this, loginBean.id, 1);
        }
    }

    /**
     * The delivery-time row only opens this dialog once it has been assigned; until then the tap
     * does nothing.
     */
    StringListDialog timeDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WeChat payment marker set before a WeChat payment starts, then unregisters
        // both receivers registered in initWidget.
        CacheUtils.put("CAHCE_TAKE_AWAY_WEIXIN_PAY", null);
        localBroadcastManager.unregisterReceiver(mCastReveiver);
        weixinPayBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same marker is also cleared each time the screen resumes.
        CacheUtils.put("CAHCE_TAKE_AWAY_WEIXIN_PAY", null);
    }

    /**
     * 响应微信返回的结果
     *
     * @param flag 微信支付结果
     */
    final void weixinPayToOrder(int flag) {
        // 201 and 202 show a failure or a cancel notice; any flag then opens the order list and
        // closes this screen, since the order already exists.
        switch (flag) {
            case 201:
                Toast.makeText(this, "支付失败!但您的订单已经生成,请及时支付，订单保留时间为15分钟!", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(this, "您取消了支付,但您的订单已经生成,请及时支付，订单保留时间为15分钟!", Toast.LENGTH_SHORT).show();
                break;
        }
        startActivity(new Intent(this, TakeAwayOrderListActivity.class));
        this.finish();
    }

    @Override
    protected void dispatchNetResponse(String errorNo, int methodId, String resultStr, Object responseData) {
        super.dispatchNetResponse(errorNo, methodId, resultStr, responseData);
        switch (methodId) {
            case 5639:
                // "500" is the branch that handles a placed order: the cart is cleared and success
                // broadcast before payment is chosen.
                if (errorNo.equals("500")) {
                    cancelProgressDialog();

                    sendOrderSuccessBroacast();

                    TakeAwayOutOrderBean orderBean = (TakeAwayOutOrderBean) responseData;
                    if (mPayWayType.equals("alipay")) {//支付宝支付
                        // When order_status is 2 no payment step runs and the success screen opens
                        // with orderInfoEntity; otherwise Alipay starts with the server's id, time
                        // and amount.
                        if (orderBean.order_status == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", orderInfoEntity);
                            showActivity(this, TakeAwayOrderSuccedActivity.class, bundle);
                            finish();
                        } else {
                            sendAlipayPayThread(orderBean.orderid + "", orderBean.order_time, orderBean.order_money);
                        }
                    } else if (mPayWayType.equals("weixin")) {//微信支付
                        if (orderBean.order_status == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", orderInfoEntity);
                            showActivity(this, TakeAwayOrderSuccedActivity.class, bundle);
                            finish();
                        } else {
                            // The marker is stored before WXPayHelper starts so it is set while
                            // WeChat payment runs; Weixin is an inner class, so it needs an
                            // AddOrderEntity instance to create it.
                            CacheUtils.put("CAHCE_TAKE_AWAY_WEIXIN_PAY", "TakeAway_WeiXin_Pay");
                            AppWeiXinEntity weiXinPayBean = orderBean.weixin;
                            AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
                            weixin.setAppid(weiXinPayBean.appid);
                            weixin.setApikey(weiXinPayBean.apikey);
                            weixin.setNoncestr(weiXinPayBean.noncestr);
                            weixin.setPartnerid(weiXinPayBean.partnerid);
                            weixin.setPrepayid(weiXinPayBean.prepayid);
                            weixin.setSign(weiXinPayBean.sign);
                            weixin.setTimestamp(weiXinPayBean.timestamp);
                            new WXPayHelper(mContext, shopInfoBean.name, orderBean.orderid + "", weixin);
                        }
                    } else if (mPayWayType.equals("cash")) {//当面付款
                        // Cash orders open the success screen only when order_status is 3; any
                        // other status leaves the screen as it is.
                        if (orderBean.order_status == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", orderInfoEntity);
                            showActivity(this, TakeAwayOrderSuccedActivity.class, bundle);
                            finish();
                        }
                    } else if (mPayWayType.equals("stripe")) {//stripe转账
                    }
                } else if (errorNo.equals("503")) {
                    cancelProgressDialog();
                    ViewInject.toast("系统出现了一小小状况,正在加紧维护中...");
                } else {
                    // For other error codes the message comes from the reply's "msg" field; a
                    // reply that is not JSON is only logged.
                    cancelProgressDialog();
                    try {
                        JSONObject object = new JSONObject(resultStr);
                        ViewInject.toast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5395:
                cancelProgressDialog();
                if (errorNo.equals("500")) {
                    try {
                        JSONObject resultObject = new JSONObject(resultStr);
                        // The "msg" field is itself a JSON string holding "money", so it is parsed
                        // twice.
                        String data = resultObject.getString("msg");
                        JSONObject jsonObject = new JSONObject(data);
                        myBalance = jsonObject.getDouble("money");
                        // balanceTv exists only when the balance stub was inflated; the value is
                        // still stored in myBalance for isCheckBalance.
                        if (balanceTv != null) {
                            balanceTv.setText("余额支付(账户余额:"
                                    + NumberUtils.trimTrailingZero("" + myBalance)
                                    + CurrencyLabels.coinLabel
                                    + ")");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_commit_order_btn://提交订单
                // The invoice title is decided before any other check, and an empty company title
                // stops the commit here.
                if (toggleBtnNeed.isChecked()) {
                    if (shopInfoBean.invoice == 0) {
                        invoiceLable = "";
                    } else {
                        if (typePersonageRb.isChecked()) {
                            invoiceLable = "个人";
                        } else if (typeCompanyRb.isChecked()) {
                            invoiceLable = billEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(invoiceLable)) {
                                ViewInject.toast("请填写发票抬头的公司名称!");
                                return;
                            }
                        }
                    }
                } else {
                    invoiceLable = "";
                }

                // An address is required before bookingOrder, which reads addressBean without a
                // null check.
                if (addressBean == null) {
                    ViewInject.toast("请选择配送地址!");
                    return;
                }

                bookingOrder();
                break;
            case R.id.llayout_add_address:
            case R.id.rlayout_show_address://添加收货地址

                // Passes the current address and the shop's shipping scope; the picker's result
                // arrives in onActivityResult case 501.
                intent = new Intent(this, TakeAwayAddressManagerActivity.class);
                intent.putExtra("entity", addressBean);
                intent.putExtra("scope", shopInfoBean.shipping_scope);
                startActivityForResult(intent, 501);
                break;
            case R.id.rlayout_coupon:
                intent = new Intent(this, MineCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("useCoupon", true);
                bundle.putString("KEY_SHOP_ID", shopInfoBean.id + "");
                bundle.putInt("KEY_TYPE", 3); //外卖
                // goodsAmount is allBuyMoney without the shipping fee, i.e. goods after the tiered
                // deduction; KEY_TYPE 3 marks takeaway coupons.
                bundle.putString("goodsAmount", allBuyMoney - shopInfoBean.shipping_fee + "");
                intent.putExtras(bundle);
                startActivityForResult(intent, 257);
                break;
            case R.id.rlayout_transport_time://选择配送时间
                if (timeDialog != null) {
                    timeDialog.show();
                }
                break;
        }
    }
}
