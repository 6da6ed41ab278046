/*
 * Shows the order confirmation screen and submits or pays the order. It serves three sources: a
 * cart checkout, a single buy-now item that is either delivered or picked up in store, and an
 * existing order opened to pay or view. initData reads the launching Intent and fills the
 * payment-method list, then initWidget inflates the delivery or pickup stub, fills goods and
 * prices, and binds that list. A submit tap goes through setOnePayBtn, which uses the cached
 * "CAHCE_BTN_PAY_SUCCESS" flag to block a repeat tap, and selectPayWay then starts the cart
 * request, the buy-now request or payment of the stored order. Replies arrive in
 * dispatchNetResponse by request id, and the order id and amount they return go to WeChat, Alipay
 * or Stripe, or straight to the order list for cash and points. Coupon and balance choices share
 * ftotalMoney, factMoney and fcounponMoney, which set the "还需支付" text.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.CartOrderAdapter;
import com.ralnevio.zhihuijia.adapter.find.PayWayAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.AddressBean;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.CartOrderBean;
import com.ralnevio.zhihuijia.data.CartOrderDetailBean;
import com.ralnevio.zhihuijia.data.CouponBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.OrderBean;
import com.ralnevio.zhihuijia.data.find.AddOrderEntity;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;
import com.ralnevio.zhihuijia.data.find.PayAccountBean;
import com.ralnevio.zhihuijia.data.find.PayWayEntity;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.data.home.AppPaymentEntity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.ralnevio.zhihuijia.utils.ListViewUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TimerCountDown;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.ralnevio.zhihuijia.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that taps on rows of the payment-method list reach
 * onItemClick, which changes mPayWay and resets or recomputes the balance and coupon state.
 */
public class OrderSubmitActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra read in initData; the value 1 marks a points-mall purchase, which hides the
     * coupon icon, offers only the points payment row and keeps the balance row hidden.
     */
    public static final String IS_JIFEN_BUY = "is_jifen_buy";
    /**
     * Intent extra for the delivery mode: 0 inflates the delivery-address stub and 1 inflates the
     * pickup stub in initWidget. Any nonzero value makes addOrderThread send the pickup form of
     * the request.
     */
    public static final String IS_ONESELF = "send_type";
    /**
     * Intent extra for the purchase kind, stored in mPaincBuy with a default of 2 and sent with
     * every buy-now addOrder request.
     */
    public static final String IS_PANCY = "is_pancy";

    /// 付款相关主页面
    //提交订单按键
    @BindView(id = R.id.submit_tv, click = true)
    TextView submitTv;
    //价格
    @BindView(id = R.id.count_price_tv)
    TextView countPriceTv;
    //支付的相关list控件
    @BindView(id = R.id.pay_way_list)
    private IListView payWayList;
    //详细地址
    private LinearLayout addressSelectLayout;
    //显示自取信息
    @BindView(id = R.id.oneself_viewstub)
    ViewStub oneselfViewStub;
    //显示详细地址
    @BindView(id = R.id.goods_viewstub)
    ViewStub goodsViewStub;
    //主Scroll
    @BindView(id = R.id.parent_scroll_view)
    ScrollView parentScrollView;
    //优惠券图标
    @BindView(id = R.id.get_coupon_icon, click = true)
    ImageView getCouponIcon;
    //留言标题
    @BindView(id = R.id.remark_show_tv)
    TextView remarkShowTv;
    //数量
    @BindView(id = R.id.buy_num_tv)
    TextView buyNumTv;
    //留言
    @BindView(id = R.id.remark_edittext)
    EditText remarkEditText;
    //色彩尺码标题
    @BindView(id = R.id.shop_attr_info)
    TextView shopAttrInfo;
    //店铺底部的信息
    @BindView(id = R.id.shop_name_info)
    TextView shopNameInfo;

    //活动价
    @BindView(id = R.id.price_tv)
    TextView priceTv;
    //商品名称
    @BindView(id = R.id.tv_goods_name)
    private TextView GoodsNameTv;
    //商品图标
    @BindView(id = R.id.img_goods_icon)
    ImageView imgGoodsIcon;
    //到店时间
    private TextView timeToShopTv;
    //联系人姓名
    private TextView linkManTv;
    //电话
    private TextView linkPhoneTv;
    //倒计时
    @BindView(id = R.id.tv_count_down_time)
    private TextView countDownTimeTv;
    //上部条
    @BindView(id = R.id.top_title_layout)
    private RelativeLayout mTitleLay;
    //付款方法
    @BindView(id = R.id.payway_title_layout)
    private TextView paywayTitleLayout;
    //订单列表
    @BindView(id = R.id.lv_pay_order)
    ExpandableListView mOrderList;
    //默认商品的包装
    @BindView(id = R.id.default_goods_lay)
    private LinearLayout mDefaultGoodsLay;
    // 收货人姓名、电话和地址
    private TextView getShopName, getShopPhone, getShopAddress;
    //优惠券的名称
    @BindView(id = R.id.coupon_tv)
    TextView mCouponTv;

    // orcode
    @BindView(id = R.id.orcode_layout)
    LinearLayout orcodeLayout;
    //orcode Txt 二维码里面显示的文本
    @BindView(id = R.id.orcode_tv)
    TextView orcodeTv;

    // 余额
    @BindView(id = R.id.balance_tv_need)
    private TextView balanceNeedTv; //还需支付的钱
    /**
     * Clickable balance row; a tap reaches widgetClick and toggles balance use in the same way as
     * the checkbox below.
     */
    @BindView(id = R.id.rlayout_balance, click = true)
    private RelativeLayout balanceRLY;
    /**
     * Checked state mirrors the balance field (1 = checked). widgetClick and onItemClick set it
     * directly and do not read it back.
     */
    @BindView(id = R.id.balance_pay_cb, click = true)
    private CheckBox balanceBox;
    /**
     * Shows the whole account balance when balance is off, and the amount left after deduction
     * when it is on.
     */
    @BindView(id = R.id.balance_tv)
    private TextView balanceTv;
    //倒计时相关
    @BindView(id = R.id.rlayout_count_time)
    private RelativeLayout countTimeLayout;//倒计时总lay

    ////////////////////////////////////
    // 收货地址
    private List<AddressBean> mAddressList;
    /**
     * Delivery address sent with a buy-now order. It comes from the first entry of the address
     * reply (id 4353) or from the address picker result (resultCode 259). addOrderThread refuses
     * to submit while it is null or has an empty address.
     */
    AddressBean mAddressBean;

    // 购物车需要传回商家ID
    String shopid;
    /**
     * Serializable set read from the cart Intent's "orders" extra; only the cart flow sets it.
     */
    HashSet<Integer> payIds;

    // 订单金额
    String mOrderMoney;
    // 订单号
    String mOrderId;
    /**
     * Image URL of the single buy-now item, shown in the default goods layout.
     */
    private String mHeadImage;
    /**
     * Shop name passed to WXPayHelper. It comes from the Intent in buy-now, from the first cart
     * group when the cart reply arrives, and from myOrder in the order flow.
     */
    String mShopName;
    private String mStoreName;
    /**
     * Text given to the Alipay flow. Cart replies append every attribute name to it, buy-now sets
     * it to the attribute label or the shop name before Alipay starts, and the order flow uses the
     * shop name.
     */
    String shopAttrTxt;
    // 商家ID
    private String companyId;
    // 配送方式 0：送货上门 1：到店自取
    private int sendType = 0;
    // 页面数据来源 cart：购物车 buy：立即购买 order：订单
    private String mType;
    // 选择的支付方式 alipay、weixin、cash、jifen、stripe
    String mPayWay;
    /**
     * Display name of the selected payment row. orderJsonDispose compares it with "货到付款" to choose
     * the success message for order_status 3.
     */
    private String mPayName;
    /**
     * Logged-in user, read again in addOrderThread so that a login done after initData is picked
     * up.
     */
    LoginBean mLoginBean;

    // 购物车付款数据
    private List<CartOrderBean> orderLists;
    /**
     * Adapter for the expandable goods list; rebuilt on each setAdapterList call.
     */
    private CartOrderAdapter mOrderAdapter;
    // 立即购买
    private int buyCount = 0;
    /**
     * Purchase kind sent with buy-now orders, replaced by the IS_PANCY extra in setIntentData.
     */
    private int mPaincBuy = 2;
    /**
     * Unit price as text. For points purchases it is parsed as an int; otherwise it goes to
     * NumberUtils.multiply2 with buyCount.
     */
    private String mPrice;
    /**
     * Attribute types of the buy-now item; setNowBuy looks up each selected attribute's display
     * name here by id.
     */
    private List<AttrNodeEntity> mBuyAttr;
    /**
     * Selected value for each attribute id of the buy-now item. setNowBuy walks it to build both
     * the label and attrJson.
     */
    private HashMap<String, OrderBean.Sub> mCheckAttrMap;
    private String mGoodsId;
    /**
     * Attribute selections sent with a delivered buy-now order, as attribute id → JSON array
     * holding the chosen value id. setIntentData creates it empty and setNowBuy fills it, so it
     * must exist before initWidget runs.
     */
    private JSONObject attrJson;

    // 优惠券
    private CouponBean mCoupon;
    /**
     * Coupon id sent with the order. It starts empty and is set from the coupon picker or cleared
     * when cash is chosen; widgetClick treats a non-empty value with cash payment as a coupon
     * conflict.
     */
    String mCouponId = "";
    // 选择支付
    private List<PayWayEntity> payWayDataList = new ArrayList<PayWayEntity>();
    /**
     * Payment row adapter. It is built in initWidget over payWayDataList, so setPayTypeListShow
     * must have filled that list first.
     */
    private PayWayAdapter mOrderPayTypeAdapter;
    //获取支付宝，微信配置
    private List<AppPaymentEntity> mPaymentList;

    /**
     * Order created by the server. The cart flow takes the first element of the reply list,
     * buy-now parses a single object, and its Weixin part feeds WXPayHelper.
     */
    private AddOrderEntity mOrderEntity;
    private ImageLoader mImageLoader = new ImageLoader();
    /**
     * Shipping fee from the launching Intent, used to separate goods money from the total.
     */
    private double shipping_fee;
    /**
     * Goods money without shipping. It is the base for discount coupons and is sent to the coupon
     * screen as goodsAmount.
     */
    private double factMoney;
    /**
     * Total to pay including shipping, before coupon and balance; setBlanceCountPrice and the
     * coupon result subtract from it.
     */
    private double ftotalMoney;
    private double ftipMoney;
    /**
     * Money taken off by the current coupon, or 0 when none applies. Cash payment resets it to 0.
     */
    private double fcounponMoney;
    /**
     * Pickup contact phone from the Intent, shown in the pickup stub and sent with pickup orders.
     */
    private String contactPhone;
    private String contactName;
    /**
     * Pickup time text. addOrderThread splits it on spaces and sends the first and third tokens,
     * so "D to T" becomes "D" and "T".
     */
    private String toStoreTime;
    //是否是积分商城购买,0不是 1是
    private int isJifenShop = 0;
    /**
     * Validity text for group-buy pickup items, shown when no store time is given.
     */
    private String groupBuy;
    /**
     * Cart total as text from the Intent. It includes shipping, as initWidget subtracts
     * shipping_fee from it to get factMoney.
     */
    private String goodsAmount;

    /**
     * Existing order passed in the "myOrder" extra; only the "order" flow reads it, and
     * refreshOrderList also relies on it.
     */
    OrderBean myOrder;
    /**
     * State of the opened order: 1 unpaid, 2 paid, 3 shipped, 4 done, 5 cancelled, following the
     * switch in orderInCome.
     */
    int orderStateType;

    /**
     * 1 when the user chose to pay partly from the balance, else 0. It is sent with buy-now orders
     * and chooses the branch in setBlanceCountPrice.
     */
    int balance = 0;
    /**
     * Account balance from the 5395 reply.
     */
    private double myBalance;
    /**
     * Set only when isOpenBalanceLayout finds balance payment enabled. onItemClick reads it before
     * touching the balance row.
     */
    private boolean isopenbalance;
    /**
     * Nonzero shows the cancel-order button in the title bar even when the order is not unpaid.
     */
    private int cancelType = 0;  //0 默认状态，非0 显示取消订单
    /**
     * Creation time of the order; it comes from the server reply or from myOrder.
     */
    String orderAddTime;//订单创建时间

    /**
     * Local broadcast manager used to register the payment-result receiver in initWidget and
     * unregister it in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;
    private OrderPayResultReceiver wxPaySuccedReceiver;

    //----倒计时
    boolean isCountTime = false;

    Handler updateHandler = new OrderSubmitHandler(this);

    /**
     * 发起添加订单的请求(立即购买)
     */
    private void addOrderThread() {
        // The user is read again here, and a missing id sends the user to login. The submit flag
        // is cleared first so the next tap after login is not blocked.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null || StringUtils.isEmpty(mLoginBean.id)) {
            CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
            showActivity(mActivity, LoginActivity.class);
            return;
        }
        // Delivery orders need an address; pickup orders skip this check because they use the
        // contact fields.
        if (sendType == 0) { // 正常下单
            if (mAddressBean == null || mAddressBean.getAddress() == null
                    || mAddressBean.getAddress().isEmpty()) {
                CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                ViewInject.toast("请设置收货人地址!");
                return;
            }
        }
        String remarkTxt = "";
        // An existing order keeps its stored remark; new orders take the edit text, and an empty
        // field leaves the remark as "".
        if (mType.equals("order")) {    //订单过来
            remarkTxt = myOrder.remarks;
        } else {
            if (!remarkEditText.getText().toString().isEmpty())
                remarkTxt = remarkEditText.getText().toString();
        }

        if (sendType == 0) { // 正常下单
            if (!mType.equals("order")) {
                // The dialog is dismissed when the 4131 reply reaches dispatchNetResponse.
                showProgressDialog();
                FindRequestHelper.addOrder(this, mLoginBean.id,
                        mAddressBean.getContact(), mAddressBean.getMobile(),
                        mAddressBean.getProvince_id(), mAddressBean
                                .getCity_id(), mAddressBean
                                .getDistrict_id(), mAddressBean
                                .getAddress(), mAddressBean
                                .getZipcode(), mPayWay, mPaincBuy,
                        mGoodsId, buyCount, attrJson, mCouponId, remarkTxt, balance);
            }

        } else { // 到店自取
            // With a pickup time the request carries its first and third space-separated tokens;
            // without one it sends two empty strings.
            if (!TextUtils.isEmpty(toStoreTime)) {
                String[] split = toStoreTime.split(" ");
                showProgressDialog();
                FindRequestHelper.addOrder(this, mLoginBean.id, contactName,
                        contactPhone, mGoodsId, buyCount, mPayWay, mCouponId,
                        split[0], split[2], remarkTxt, "" + mPaincBuy, balance);
            } else {
                FindRequestHelper.addOrder(this, mLoginBean.id,
                        contactName, contactPhone, mGoodsId,
                        buyCount, mPayWay, mCouponId,
                        "", "", remarkTxt, "" + mPaincBuy, balance);
            }

        }
    }

    /**
     * Builds the title bar with a "取消订单" button on the right. Back is handled by
     * OrderSubmitBackListener and the right button by OrderCancelListener for the given order id.
     */
    private void cancelTypeLayout(String orderId) {
        TitleBarBuilder builder = TitleBarFactory.createTitleBarWithOperator(mActivity, mTitleLay, getString(R.string.title_order_submit), "取消订单");
        builder.setBackListener(new OrderSubmitBackListener(this));
        builder.setRightListener(new OrderCancelListener(this, orderId));
    }

    /**
     * 获得默认地址
     */
    private void getDefaultAddress() {
        // Fetches the user's addresses; the 4353 reply selects the first one as mAddressBean and
        // fills the address views.
        MineRemoteRequestHelper.getAddressList(OrderSubmitActivity.this, mLoginBean.id);
    }

    /**
     * Requests the Alipay account settings of companyId; the 4132 reply starts the payment on a
     * background thread.
     */
    private void getPayAccountThread(String payType) {
        CommonRequestHelper.getPayAccount(this, companyId, payType);
    }

    /**
     * Balance payment is offered only when the home config enables it (balance_flag == 1) and this
     * is not a points purchase. The row itself becomes visible once the 5395 reply arrives.
     */
    private void isOpenBalanceLayout() {
        //需要判断是否是积分商城购买，若是积分商城，则不显示余额支付。
        AppAboutEntity about = mAppcation.getHomeResult().getAbout();
        if (about != null && about.balance_flag == 1 && isJifenShop != 1) {
            isopenbalance = true;
            getMyBalance();
        }
    }

    /**
     * Fills the pickup stub for a buy-now item: contact, phone, time or validity, picture, shop
     * name, unit price and total.
     */
    private void oneSelfCome() {
        // 到店自取
        StringBuilder sb = new StringBuilder();
        sb.append("联  系  人: " + contactName);
        linkManTv.setText(sb);
        sb = new StringBuilder();
        sb.append("联系电话: " + contactPhone);
        linkPhoneTv.setText(sb);
        sb = new StringBuilder();
        sb.append("到店时间: " + toStoreTime);
        timeToShopTv.setText(sb);
        // When no store time is given the validity text replaces it; when both are empty the time
        // row is hidden rather than showing a bare label.
        if (TextUtils.isEmpty(toStoreTime) && !TextUtils.isEmpty(groupBuy))
            timeToShopTv.setText("有效时间: " + groupBuy);
        else if (TextUtils.isEmpty(toStoreTime) && TextUtils.isEmpty(groupBuy))//都为空就不显示
            timeToShopTv.setVisibility(View.GONE);

        mImageLoader.display(imgGoodsIcon, mHeadImage);
        shopNameInfo.setText(mShopName);
        // Points prices are whole numbers: price "30" with buyCount 2 shows 60 points. Money
        // prices use multiply2, so 2 × "12.50" gives 25.0, and with no shipping in this flow
        // ftotalMoney equals factMoney.
        if (isJifenShop == 1) {
            priceTv.setText(CurrencyLabels.pointsLabel + mPrice);
            int mRMB = Integer.parseInt(mPrice);
            countPriceTv.setText(CurrencyLabels.pointsLabel + (buyCount * mRMB));
        } else {
            priceTv.setText("¥" + mPrice);
            double totalCount = NumberUtils.multiply2(buyCount, mPrice);
            countPriceTv.setText("¥" + totalCount);
            factMoney = NumberUtils.multiply2(buyCount, mPrice);
            ftotalMoney = factMoney;
        }
        buyNumTv.setText("x" + buyCount);
    }

    /**
     * 防止重复提交后发起支付
     */
    final void setOnePayBtn() {
        // The flag is true while a submission is running. Failure paths, toHaveOrder and onResume
        // set it back to false, so a second tap during a running request does nothing.
        Boolean pay = CacheUtils.getOrDefault("CAHCE_BTN_PAY_SUCCESS", false);
        if (!pay) {
            CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", true);
            selectPayWay();
        }
    }

    /**
     * 在选择支付方式后的判断方法
     */
    private void selectPayWay() {
        // mType decides the path; the comparison ignores case, and a value other than the three
        // leaves nothing sent.
        if (mType.equalsIgnoreCase("cart")) {
            shopCarOrderThread(); // 发起购物车提交订单请求
        } else if (mType.equalsIgnoreCase("buy")) {
            addOrderThread(); //立即购买
        } else if (mType.equalsIgnoreCase("order")) {
            orderComePay();
        }
    }

    /**
     * Pays an order that already exists, using the id, amount and names stored in myOrder.
     */
    private void orderComePay() { //从订单页面过了来的
        orderAddTime = myOrder.add_time;
        mOrderId = myOrder.orderid;
        mOrderMoney = myOrder.actual_fee;
        mShopName = myOrder.shop_name;
        shopAttrTxt = myOrder.shop_name;
        // Alipay first tries the payment config cached in the app; only if it has no "alipay"
        // entry is the account fetched for the order's company.
        if (mPayWay.equals("alipay")) {
            companyId = myOrder.company_id;
            boolean isSend = sendAlipayPayThread();
            if (!isSend) { // 从服务器请求支付配置后在支付
                getPayAccountThread("alipay");
            }
        } else if (mPayWay.equals("weixin")) { //微信支付
            // WeChat parameters come from the stored order, so no new server request is made
            // before WXPayHelper starts the payment.
            AddOrderEntity mAddOrderEntity = new AddOrderEntity();
            AddOrderEntity.Weixin weixin = mAddOrderEntity.new Weixin();
            weixin.setAppid(myOrder.wx_appid);
            weixin.setApikey(myOrder.wx_apikey);
            weixin.setNoncestr(myOrder.wx_noncestr);
            weixin.setPartnerid(myOrder.wx_partnerid);
            weixin.setPrepayid(myOrder.wx_prepayid);
            weixin.setSign(myOrder.wx_sign);
            weixin.setTimestamp(myOrder.wx_timestamp);
            new WXPayHelper(mContext, mShopName, mOrderId, weixin);
        } else if ("stripe".equals(mPayWay)) {
            toStripeActivity();
        }
    }

    /**
     * 发送支付宝支付
     */
    private boolean sendAlipayPayThread() {
        // Loads the payment list from the home result on first use; the first entry named "alipay"
        // starts AlipayPaymentTask, and false tells the caller to fetch the account from the
        // server.
        if (mPaymentList == null) {
            mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        }
        for (AppPaymentEntity appPayment : mPaymentList) {
            if (appPayment.name.equals("alipay")) {
                new AlipayPaymentTask(OrderSubmitActivity.this).execute(appPayment);
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到我的订单列表
     */
    final void refreshOrderList() {
        // CLEAR_TOP returns to an existing MyOrderActivity instead of stacking a new one. The
        // bundle passes code 2 and a CancelEntity for myOrder with cancelType 1, so this needs the
        // "order" flow.
        Intent intent = new Intent(OrderSubmitActivity.this, MyOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("code", 2);
        CancelEntity mEntity = new CancelEntity();
        mEntity.setOrderId(myOrder.orderid);
        mEntity.setShopId(shopid);
        mEntity.setCancelType(1);
        bundle.putSerializable("cancelKey", mEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置adapter上的数据
     *
     * @param mList
     */
    private void setAdapterList(List<CartOrderBean> mList) {
        // A completed order (state 4) in the "order" flow switches the adapter to state 1.
        mOrderAdapter = new CartOrderAdapter(OrderSubmitActivity.this, mList);
        if (mType.equalsIgnoreCase("order") && orderStateType == 4)
            mOrderAdapter.setOrderState(1); // 传状态值
        mOrderList.setAdapter(mOrderAdapter);
        mOrderAdapter.setActivity(this);
        // 直接全部展开
        int count = mOrderList.getCount();
        for (int i = 0; i < count; i++) {
            mOrderList.expandGroup(i);
        }
    }

    // 设置地址信息
    private void setAddressInfo(AddressBean bean) {
        // Joins province, city, district and street with no separators into a single address line.
        StringBuilder sb = new StringBuilder();
        sb.append("收货地址: ").append(bean.getProvince())
                .append(bean.getCity()).append(bean.getDistrict())
                .append(bean.getAddress());
        getShopAddress.setText(sb.toString());
        getShopName.setText(bean.getContact());
        getShopPhone.setText("联系方式: " + bean.getMobile());
    }

    /**
     * 发起购物车提交事件
     */
    private void shopCarOrderThread() {
        // The cart submission runs off the main thread; its reply comes back as id 4134.
        new Thread(new ShopCarOrderRunnable(this)).start();
    }

    /**
     * 处理返回的Json，获取订单信息
     *
     * @param str
     */
    private void shopCartToOrderSax(String str) {
        // Every listed error code in 501–515 resets the submit flag and shows a toast. Code 500
        // reads "msg" as a JSON list of orders and goes on to payment; a JSONException only prints
        // the stack trace.
        try {
            JSONObject obj = new JSONObject(str);
            int info = obj.getInt("info");
            switch (info) {
                case 501: // 无效标志
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("非法提交订单!");
                    break;
                case 502: // 支付完不成订单
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast(CurrencyLabels.pointsLabel + "购买失败!");
                    break;
                case 503: // 程序错误标志
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("接口异常!");
                    break;
                case 504: // 不支持积分
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("订单不支持" + CurrencyLabels.pointsLabel + "购买!");
                    break;
                case 505: // 积分不够
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("可用" + CurrencyLabels.pointsLabel + "不够!");
                    break;
                case 506: // 库存不足
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("库存数量不够!");
                    break;
                case 507: // 优惠券不存在
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("优惠券不存在!");
                    break;
                case 508: // 优惠券不能用
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("优惠券已使用或者已失效!");
                    break;
                case 509: // 优惠券还没生效
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("优惠券还未生效!");
                    break;
                case 510: // 优惠券过期
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("优惠券已失效!");
                    break;
                case 511: // 参数不正确
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("参数不正确!");
                    break;
                case 512: //购买失败
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("购买失败!");
                    break;
                case 513: //获取购物车失败
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("获取购物车失败!");
                    break;
                case 514: //没有设置住址信息
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("没有设置住址信息!");
                    break;
                case 515: //订单只支持积分购买
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("订单只支持" + CurrencyLabels.pointsLabel + "购买!");
                    break;
                case 500: // 成功
                    String msg = obj.getString("msg");
                    // Only the first order in the reply is used for payment.
                    List<AddOrderEntity> mOrderEntityList = GsonUtils.fromJson2(msg,
                            new AddOrderEntityListToken(this).getType());
                    if (mOrderEntityList != null && mOrderEntityList.size() > 0)
                        mOrderEntity = mOrderEntityList.get(0);
                    mOrderMoney = mOrderEntity.getOrder_money();
                    mOrderId = mOrderEntity.getOrderid();
                    orderAddTime = mOrderEntity.order_time;

                    // The first cart group's shop id becomes companyId, which getPayAccountThread
                    // needs when Alipay settings must be fetched.
                    if (orderLists != null && orderLists.size() > 0) {
                        companyId = orderLists.get(0).getShopId();
                    }
                    // Appends the attribute names of every cart item to shopAttrTxt for the Alipay
                    // flow.
                    for (CartOrderBean listdata : orderLists) {
                        List<CartOrderDetailBean> goodsList = listdata.getCartOrdetDetailsLists();
                        for (CartOrderDetailBean data : goodsList) {
                            for (int i = 0; i < data.getAttrs().size(); i++)
                                shopAttrTxt += ((AttrNodeEntity) data.getAttrs().get(i)).getName();
                        }
                    }
                    // Cash and points need no online payment, so both go straight to the order
                    // list through toHaveOrder.
                    if ("weixin".equals(mPayWay)) { //微信支付
                        if (mOrderEntity != null)
                            new WXPayHelper(mContext, mShopName, mOrderId,
                                    mOrderEntity.getWeixin());
                    } else if ("cash".equals(mPayWay)) { //货到付款
                        toHaveOrder();
                    } else if ("alipay".equals(mPayWay)) { //支付宝
                        boolean isSend = sendAlipayPayThread();
                        if (!isSend) { // 从服务器请求支付配置后在支付
                            getPayAccountThread("alipay");
                        }
                    } else if ("jifen".equals(mPayWay)) { //积分
                        toHaveOrder();
                    } else if ("stripe".equals(mPayWay)) { //Stripe
                        toStripeActivity();
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 确认支付完成
     */
    private void toHaveOrder() {
        // Clears the submit flag, opens the order list with code 2 and closes this screen.
        CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("code", 2);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到Stripe支付页面
     */
    private void toStripeActivity() {
        // Sends the Stripe publishable key, order amount, order id and type 1 to
        // StripePayActivity, then finishes. If no "stripe" entry exists the method returns with
        // nothing started.
        if (mPaymentList == null) {
            mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        }
        for (AppPaymentEntity appPayment : mPaymentList) {
            if (appPayment.name.equals("stripe")) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_APPKEY", appPayment.config.publishable_key);
                bundle.putString("KEY_MONEY", mOrderMoney);
                bundle.putInt("KEY_TYPE", 1);
                bundle.putString("KEY_ORDERID", mOrderId);
                showActivity(this, StripePayActivity.class, bundle);
                finish();
                System.gc();
                return;
            }
        }
    }

    /**
     * 微信支付跳转
     *
     * @param payState 微信支付返回的状态码
     */
    final void weixinPayToOrder(int payState) {
        // 201 is reported as a failed payment and 202 as a cancelled one, both with the note that
        // the order was kept; any other code shows no toast. Every code then opens the order list
        // with code 1.
        switch (payState) {
            case 201:
                Toast.makeText(this, "支付失败!但您的订单已经生成,请及时支付，订单保留时间为15分钟!", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(this, "您取消了支付,但您的订单已经生成,请及时支付，订单保留时间为15分钟!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        Intent intent = new Intent(OrderSubmitActivity.this, MyOrderActivity.class);
        intent.putExtra("code", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // 标记未支付订单需要刷新
        CacheUtils.put("CAHCE_NO_PAY_ORDER_FERESH", "-1");
        finish();
    }

    ///
    @Override
    public void initData() {
        // Reads the user, the points flag and the shop id. If "shopid" is blank as a string extra,
        // it is read again from the extras bundle.
        super.initData();
        // 获取登录用户
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        isJifenShop = getIntent().getIntExtra(IS_JIFEN_BUY, 0);
        shopid = getIntent().getStringExtra("shopid");
        if (StringUtils.isBlank(shopid)) {
            Bundle mBundle = this.getIntent().getExtras();
            if (mBundle != null)
                shopid = mBundle.getString("shopid");
        }

        // Runs after the fields above are set, because setPayTypeListShow reads isJifenShop.
        setIntentData();
    }

    private void setIntentData() {
        // 获取自取与送货上门的参数
        mType = getIntent().getStringExtra("type"); // 获得支付上一级页面类型
        sendType = getIntent().getIntExtra(IS_ONESELF, 0); //是否到店自取
        mPaincBuy = getIntent().getIntExtra(IS_PANCY, 2); // 抢购类型，默认 2

        if (mType.equalsIgnoreCase("cart")) { // 购物车类型
            // Cart flow: the item list, shipping fee and total come from the Intent, and the
            // server payment methods are listed.
            payIds = (HashSet<Integer>) getIntent().getSerializableExtra("orders");
            orderLists = new ArrayList<>();
            orderLists = (List<CartOrderBean>) getIntent().getSerializableExtra("ordersLists");
            shipping_fee = getIntent().getDoubleExtra("shipping_fee", 0);
            goodsAmount = getIntent().getStringExtra("goodsAmount");
            setPayTypeListShow(0);
        } else if (mType.equalsIgnoreCase("buy")) { //立即购买和到店自取
            mHeadImage = getIntent().getStringExtra("headImage"); // 图片
            mShopName = getIntent().getStringExtra("shopName");  //店名
            mStoreName = getIntent().getStringExtra("storeName");  //商品名
            shipping_fee = getIntent().getDoubleExtra("shipping_fee", 0);  //运费
            mPrice = getIntent().getStringExtra("price");
            buyCount = getIntent().getIntExtra("buyCount", 0);
            mGoodsId = getIntent().getStringExtra("goodsid");
            companyId = getIntent().getStringExtra("companyid");
            groupBuy = getIntent().getStringExtra("groupBuy");  //有效时间
            if (sendType == 0) { // 送货上门
                // Delivered buy-now needs the attribute list and the chosen values; setNowBuy
                // reads both.
                mBuyAttr = (List<AttrNodeEntity>) getIntent().getSerializableExtra("attributeList");
                mCheckAttrMap = (HashMap<String, OrderBean.Sub>) getIntent().getSerializableExtra("attributeMap");
                setPayTypeListShow(0);
            } else { // 到店自取
                // Pickup buy-now needs contact and time instead of an address, and lists payment
                // rows with "到店付款" wording.
                toStoreTime = getIntent().getStringExtra("toStoreTime");
                contactPhone = getIntent().getStringExtra("contactPhone");
                contactName = getIntent().getStringExtra("contactName");
                setPayTypeListShow(-1);
            }
        } else if (mType.equalsIgnoreCase("order")) { // 从订单过来的
            // Order flow: the list starts empty and orderInComeSetList fills it from myOrder.sub
            // in initWidget.
            orderLists = new ArrayList<>();
            myOrder = (OrderBean) getIntent().getSerializableExtra("myOrder");
            orderStateType = getIntent().getIntExtra("payState", 0);
            cancelType = getIntent().getIntExtra("cancelType", 0);
            setPayTypeListShow(1);
        }
        // Created for every flow so that addOrderThread always has a JSON object to send.
        attrJson = new JSONObject();
    }

    @Override
    public void onBackPressed() {
        // The activity closes first; if the payment window had expired, the order list is opened
        // as well.
        super.onBackPressed();
        //--- 倒计时TV
        if (isCountTime) { //倒计时完成
            refreshOrderList();
        }
    }

    ///

    @Override
    @SuppressLint("NewApi")
    protected void dispatchNetResponse(String info, int id, String str, Object data) {
        // Routes replies by request id. Each branch dismisses the progress dialog where one was
        // shown, and "500" in info marks success.
        switch (id) {
            case 4131: // 立即购买下单
                cancelProgressDialog();
                orderJsonDispose(str);
                break;
            case 4134: // 购物车下单
                cancelProgressDialog();
                if (info.equals("500")) {
                    // The cart reply takes the shop name from the first cart group for WeChat
                    // payment and sets "CACHE_CART_PAY_SUCCESS".
                    String shopName = orderLists.get(0).getShopName();
                    mShopName = shopName;
                    CacheUtils.put("CACHE_CART_PAY_SUCCESS", true);
                    shopCartToOrderSax(str);
                } else {
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast("服务器正在加紧修复中,请耐心等待!为了避免影响您购物,请选择其它支付方式!");
                }
                break;
            case 4353: // 收货地址
                cancelProgressDialog();
                // The first address is selected. The scroll to top is posted 100 ms later so it
                // runs after the address views are filled.
                if (info.equals("500") && data != null) {
                    mAddressList = (List<AddressBean>) data;
                    if (mAddressList.size() > 0) {
                        mAddressBean = mAddressList.get(0);
                        setAddressInfo(mAddressBean);
                    }
                    //将ScrollView滚动到顶部
                    new Handler().postDelayed(new ScrollToTopRunnable(this), 100);
                }
                break;
            case 4132: // 支付账户配置
                cancelProgressDialog();
                if (info.equals("500")) {
                    // A non-null PayAccountBean starts Alipay on a new thread; a failed reply
                    // clears the submit flag so the user can tap again.
                    PayAccountBean bean = (PayAccountBean) data;
                    if (bean != null)
                        new Thread(new AlipayPaymentRunnable(OrderSubmitActivity.this, bean)).start();
                } else
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                break;
            case 5395:    //余额支付
                // "msg" holds a JSON string inside the outer JSON, so it is parsed twice:
                // {"msg":"{\"money\":12.5}"} gives myBalance 12.5.
                if (info.equals("500")) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(str);
                        String msg = obj.getString("msg");
                        JSONObject bjson = new JSONObject(msg);
                        double money = bjson.getDouble("money");
                        myBalance = money;
                        balanceRLY.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        sb.append("余额支付(账户余额:" + NumberUtils.trimTrailingZero(myBalance + "") + CurrencyLabels.coinLabel + ")");
                        balanceTv.setText(sb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4613: //取消订单
                // "msg" is read first because both outcomes need it. On success its inner
                // "order_desc" is shown after returning to the order list; on failure the raw msg
                // is shown.
                String msg = null;
                try {
                    JSONObject json = new JSONObject(str);
                    msg = json.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("500".equals(info)) {
                    refreshOrderList();
                    try {
                        JSONObject json = new JSONObject(msg);
                        String msgText = json.getString("order_desc");
                        ViewInject.toast(msgText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ViewInject.toast(msg);
                }
                break;
        }
    }


    /**
     * 获取订单后，并请求支付宝，进行订单支付的动作
     *
     * @param str
     */
    private void orderJsonDispose(String str) {
        // Handles the buy-now reply. For info 500, order_status 1 means the order still has to be
        // paid, so the chosen method starts here; 2 and 3 mean the purchase is already complete,
        // and a dialog is shown.
        try {
            JSONObject jsonObject = new JSONObject(str);
            int info = jsonObject.getInt("info");
            String msg = jsonObject.getString("msg");
            switch (info) {
                case 500:
                    mOrderEntity = GsonUtils.fromJson3(msg,
                            AddOrderEntity.class);
                    mOrderMoney = mOrderEntity.getOrder_money();
                    orderAddTime = mOrderEntity.order_time;
                    int order_status = mOrderEntity.getOrder_status();

                    if (order_status == 1) {
                        mOrderId = mOrderEntity.getOrderid();
                        if ("weixin".equals(mPayWay)) {
                            if (mOrderEntity != null) {
                                new WXPayHelper(mContext, mShopName, mOrderId,
                                        mOrderEntity.getWeixin());
                            }
                        } else if ("cash".equals(mPayWay)) {
                            toHaveOrder();
                        } else if ("alipay".equals(mPayWay)) {
                            // Pickup orders give Alipay the shop name; delivered orders give it
                            // the attribute label built in setNowBuy.
                            if (sendType != 0)
                                shopAttrTxt = mShopName;
                            else
                                shopAttrTxt = shopAttrInfo.getText().toString();
                            boolean isSend = sendAlipayPayThread();
                            if (!isSend) { // 从服务器请求支付配置后在支付
                                getPayAccountThread("alipay");
                            }
                        } else if ("jifen".equals(mPayWay)) {
                            toHaveOrder();
                        } else if ("stripe".equals(mPayWay)) {
                            toStripeActivity();
                        }

                        // Returns so that the status dialogs below run only for orders that need
                        // no payment.
                        return;
                    } else {
                        if (order_status == 2) {
                            com.ralnevio.zhihuijia.view.dialog.DialogUtils.showSingleButtonDialog(mContext, "支付提示", "确定",
                                    "购买成功，我们将尽快安排给您发货", new PayDoneCallback(this));
                        } else if (order_status == 3) {
                            String shoptext = "";
                            // Status 3 uses the payment name to tell a delivered cash order from
                            // an in-store visit.
                            if (mPayName.equals("货到付款"))
                                shoptext = "购买成功,我们会尽快为您发货!";
                            else
                                shoptext = "购买成功,请您在约定的时间到店消费";
                            com.ralnevio.zhihuijia.view.dialog.DialogUtils.showSingleButtonDialog(mContext, "支付提示", "确定",
                                    shoptext, new PayDoneCallback(this));
                        }
                    }

                    break;
                default:
                    // Any other info code clears the submit flag and shows the server's message.
                    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
                    ViewInject.toast(msg);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code: 259 is the address picker and 257 the
        // coupon picker. An address without a street text is ignored.
        if (resultCode == 259) { // 选择地址返回
            AddressBean mAddressBean1 = (AddressBean) data.getExtras().get("address");
            if (mAddressBean1 != null && mAddressBean1.getAddress() != null) {
                mAddressBean = mAddressBean1;
                setAddressInfo(mAddressBean);
            }
        } else if (resultCode == 257) { // 选择优惠券返回
            mCoupon = (CouponBean) data.getExtras().get("coupon");
            if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                String couponTxt = "";
                // Type 1 coupons are discounts in tenths: factMoney 100 with discount 8 takes off
                // 100 × (10 − 8) / 10 = 20. Other coupons take off their fixed money value.
                if (mCoupon.getType() == 1) {  //折扣券
                    float discontFee = (float) factMoney * (10 - mCoupon.getDiscount()) / 10F;
                    couponTxt = discontFee + "";
                } else {
                    couponTxt = mCoupon.getMoney();
                }
                fcounponMoney = Double.parseDouble(couponTxt);
                mCouponTv.setText(mCoupon.getCoupon_name() + "抵扣" + couponTxt + "元");
                mCouponId = mCoupon.getId() + "";
                mCouponTv.setVisibility(View.VISIBLE);
                // The rest to pay never goes below zero: total 50 with coupon 20 leaves 30, and
                // coupon 60 leaves 0. With the balance on, setBlanceCountPrice recomputes instead.
                double subMoney = ftotalMoney >= fcounponMoney ? ftotalMoney - fcounponMoney : 0;
                if (balance == 1) {
                    setBlanceCountPrice(myBalance);
                } else {
                    balanceNeedTv.setVisibility(View.VISIBLE);
                    subMoney = NumberUtils.roundTo2(subMoney);
                    balanceNeedTv.setText("还需支付¥" + subMoney);
                }
            } else {
                mCouponId = " ";
                mCouponTv.setVisibility(View.GONE);
                fcounponMoney = 0;
            }
        }
    }

    /**
     * 计算余额支付的钱数并设置显示
     *
     * @param balanceMoney 用于抵扣的余额
     */
    private void setBlanceCountPrice(double balanceMoney) {
        // Off (balance 0): the full balance is shown again and "still to pay" stays visible only
        // while a coupon applies. On: total minus coupon minus balance, floored at 0, and the
        // leftover balance is shown.
        double needMoney = 0;
        double leftBalance = 0;
        if (balance == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("余额支付(账户余额:" + NumberUtils.trimTrailingZero(myBalance + "") + CurrencyLabels.coinLabel + ")");
            balanceTv.setText(sb.toString());
            if (fcounponMoney > 0) {
                balanceNeedTv.setVisibility(View.VISIBLE);
            } else {
                balanceNeedTv.setVisibility(View.GONE);
            }
        } else {
            // Example: total 50, coupon 10, balance 30 gives need 10 and left 0; with balance 60
            // it gives need 0 and left 20. Nothing changes while ftotalMoney is 0 or less.
            if (ftotalMoney > 0) {
                double paySubMoney = ftotalMoney - fcounponMoney;
                if (paySubMoney >= balanceMoney) {
                    needMoney = paySubMoney - balanceMoney;
                } else {
                    needMoney = 0;
                    leftBalance = balanceMoney - paySubMoney;
                }

                needMoney = NumberUtils.roundTo2(needMoney);
                leftBalance = NumberUtils.roundTo2(leftBalance);
                balanceNeedTv.setVisibility(View.VISIBLE);
                balanceNeedTv.setText("还需支付¥" + needMoney);
                StringBuilder sb = new StringBuilder();
                sb.append("余额支付(账户余额:" + leftBalance + CurrencyLabels.coinLabel + ")");
                balanceTv.setText(sb.toString());


            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes payWayDataList directly to read the type and name of the chosen row.
        mOrderPayTypeAdapter.setSelectedPosition(position);
        mPayWay = payWayDataList.get(position).payType;
        mPayName = payWayDataList.get(position).payName;
        if (isopenbalance) {
            // Cash on delivery turns off balance use and the coupon: the balance row is hidden,
            // balance is reset to 0 and the coupon deduction is cleared.
            if ("cash".equals(mPayWay)) { //货到付款
                balanceNeedTv.setVisibility(View.GONE);
                balanceRLY.setVisibility(View.GONE);
                balance = 0;
                setBlanceCountPrice(0);
                balanceBox.setChecked(false);
                mCouponId = " ";
                mCouponTv.setVisibility(View.GONE);
                fcounponMoney = 0;
            } else { // 其他支付方式
                balanceRLY.setVisibility(View.VISIBLE);
                // Back from cash to another method, a coupon that still has a deduction is
                // recomputed from mCoupon, so discount coupons follow the current factMoney.
                if (fcounponMoney > 0) {
                    String couponTxt = "";
                    if (mCoupon != null && !StringUtils.isEmpty(mCoupon.getCoupon_no())) {
                        if (mCoupon.getType() == 1) {
                            float discontFee = (float) factMoney * (10 - mCoupon.getDiscount()) / 10F;
                            couponTxt = discontFee + "";
                        } else {
                            couponTxt = mCoupon.getMoney();
                        }
                        fcounponMoney = Double.parseDouble(couponTxt);
                        mCouponTv.setText(mCoupon.getCoupon_name() + "抵扣" + couponTxt + "元");
                        mCouponId = mCoupon.getId() + "";
                        mCouponTv.setVisibility(View.VISIBLE);

                        double subMoney = ftotalMoney >= fcounponMoney ? ftotalMoney - fcounponMoney : 0;
                        if (balance == 1) {
                            setBlanceCountPrice(myBalance);
                        } else {
                            balanceNeedTv.setVisibility(View.VISIBLE);
                            subMoney = NumberUtils.roundTo2(subMoney);
                            balanceNeedTv.setText("还需支付¥" + subMoney);
                        }
                    } else {
                        mCouponId = " ";
                        mCouponTv.setVisibility(View.GONE);
                        fcounponMoney = 0;
                    }
                }
            }
        }
    }

    /**
     * Requests the balance of the logged-in user with the argument 1; nothing is sent while logged
     * out. The reply arrives as id 5395.
     */
    public void getMyBalance() {
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null)
            OneShoppingRequestHelper.getMyBalance(this,
                    mLoginBean.id, 1);
    }

    @Override
    protected void onResume() {
        // Clears the submit flag whenever the screen returns, for example from login, the coupon
        // screen or an unfinished payment, so a new submit is allowed.
        CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
        super.onResume();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_prod_order_submit_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registers the receiver for the payment-success action on the app-local broadcast bus;
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new OrderPayResultReceiver(OrderSubmitActivity.this);
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
        // The views inside each ViewStub exist only after inflate, so they are looked up here.
        // Other sendType values leave the stub fields null.
        switch (sendType) {
            case 0: // 送货上门
                goodsViewStub.inflate();
                getShopName = (TextView) findViewById(R.id.tv_name);
                getShopPhone = (TextView) findViewById(R.id.tv_phone);
                getShopAddress = (TextView) findViewById(R.id.tv_address);
                addressSelectLayout = (LinearLayout) findViewById(R.id.address_select_layout);
                mAddressList = new ArrayList<>();
                // Existing orders show their stored address, so the default address is fetched
                // only for new orders.
                if (!mType.equalsIgnoreCase("order"))
                    getDefaultAddress();
                addressSelectLayout.setOnClickListener(new AddressSelectClickListener(this));
                break;
            case 1: // 到店自取
                oneselfViewStub.inflate();
                linkManTv = (TextView) findViewById(R.id.link_man_tv);
                linkPhoneTv = (TextView) findViewById(R.id.link_phone_tv);
                timeToShopTv = (TextView) findViewById(R.id.time_to_shop_tv);
                break;
        }
        if (!mType.equalsIgnoreCase("order"))
            TitleBarFactory.createTitleBarWithLayout2(mActivity, mTitleLay,
                    getString(R.string.title_order_submit));

        // goodsAmount already includes shipping: "110" with shipping 10 gives ftotalMoney 110 and
        // factMoney 100.
        if (mType.equalsIgnoreCase("cart")) {
            if (shipping_fee > 0) {
                countPriceTv.setText("¥" + goodsAmount + "(含运费¥ " + shipping_fee + ")");
            } else
                countPriceTv.setText("¥" + goodsAmount);
            ftotalMoney = Double.parseDouble(goodsAmount);
            factMoney = ftotalMoney - shipping_fee;
            ftipMoney = shipping_fee;
            mOrderList.setGroupIndicator(null); // 去掉组图标
            mOrderList.setClickable(true);
            // Disabled so that item rows cannot be collapsed or tapped; setListViewHeight sizes
            // the list so it shows fully inside the ScrollView.
            mOrderList.setEnabled(false);
            setAdapterList(orderLists); // 设置数据
            mDefaultGoodsLay.setVisibility(View.GONE);
            mOrderList.setVisibility(View.VISIBLE);
            ListViewUtils.setListViewHeight(mOrderList);
            isOpenBalanceLayout();
        } else if (mType.equalsIgnoreCase("buy")) {
            GoodsNameTv.setText(mStoreName);
            if (sendType == 0) { // 送货上门
                setNowBuy();
            } else {  // 到店自取
                oneSelfCome();
            }
            isOpenBalanceLayout();
        } else if (mType.equals("order")) {
            orderInCome();
        }
        // The first payment row is preselected; with no rows there is no valid method, and the
        // submit button is hidden.
        mOrderPayTypeAdapter = new PayWayAdapter(mContext, payWayDataList, 0);
        //需要判断payWayDataList是否存在付款方式，如果没有的话
        if (payWayDataList.size() > 0) {
            mPayWay = payWayDataList.get(0).payType;
            mPayName = payWayDataList.get(0).payName;
        } else {
            if (payWayDataList.size() == 0) { //证明没有的话
                submitTv.setVisibility(View.GONE);
            }
        }

        payWayList.setAdapter(mOrderPayTypeAdapter);
        payWayList.setOnItemClickListener(this);
    }

    /** 支付方式的展示
     * @param type  0 送货上门  -1 立即购买到店自取  1 订单过来
     */
    private void setPayTypeListShow(int type) {
        // Type 0 and -1 list the server's methods, or only points for a points purchase. Type 1
        // lists only the method stored in myOrder; an unknown method adds nothing, and initWidget
        // then hides submit.
        if (type == 0) { //送货上门
            if (isJifenShop == 0) {  //不是积分购买
                getCouponIcon.setVisibility(View.VISIBLE); //代金券可见
                setPayConfig(type);
            } else {
                getCouponIcon.setVisibility(View.GONE);//代金券隐藏
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_jifen_pay;
                mPayWayEntity.payType = "jifen";
                mPayWayEntity.payName = CurrencyLabels.pointsLabel + "支付";
                payWayDataList.add(mPayWayEntity);
            }

        } else if (type == -1) {    //立即购买到店配置
            if (isJifenShop == 0) {  //不是积分商城
                getCouponIcon.setVisibility(View.VISIBLE); //代金券可见
                setPayConfig(type);
            } else {    //积分商城
                getCouponIcon.setVisibility(View.GONE);//代金券隐藏
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_jifen_pay;
                mPayWayEntity.payType = "jifen";
                mPayWayEntity.payName = CurrencyLabels.pointsLabel + "支付";
                payWayDataList.add(mPayWayEntity);
            }

        } else { // 订单过来
            if ("alipay".equals(myOrder.pay_way)) { //支付宝
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_ai_pay;
                mPayWayEntity.payType = "alipay";
                mPayWayEntity.payName = "支付宝";
                payWayDataList.add(mPayWayEntity);
            } else if ("cash".equals(myOrder.pay_way)) { //货到付款//到店付款
                // Cash keeps its icon, but the label depends on the order's shipping_way: 0 means
                // "货到付款", any other value "到店付款".
                if (myOrder.shipping_way == 0) {
                    PayWayEntity mPayWayEntity = new PayWayEntity();
                    mPayWayEntity.url = R.drawable.cs_hdfk_pay;
                    mPayWayEntity.payType = "cash";
                    mPayWayEntity.payName = "货到付款";
                    payWayDataList.add(mPayWayEntity);
                } else {
                    PayWayEntity mPayWayEntity = new PayWayEntity();
                    mPayWayEntity.url = R.drawable.cs_hdfk_pay;
                    mPayWayEntity.payType = "cash";
                    mPayWayEntity.payName = "到店付款";
                    payWayDataList.add(mPayWayEntity);
                }
            } else if ("weixin".equals(myOrder.pay_way)) { //微信支付
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_wx_pay;
                mPayWayEntity.payType = "weixin";
                mPayWayEntity.payName = "微信支付";
                payWayDataList.add(mPayWayEntity);
            } else if ("jifen".equals(myOrder.pay_way)) { //积分
                getCouponIcon.setVisibility(View.GONE);
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_jifen_pay;
                mPayWayEntity.payType = "jifen";
                mPayWayEntity.payName = CurrencyLabels.pointsLabel + "支付";
                payWayDataList.add(mPayWayEntity);
            } else if ("stripe".equals(myOrder.pay_way)) { //stripe
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.url = R.drawable.cs_stripe_pay;
                mPayWayEntity.payType = "stripe";
                mPayWayEntity.payName = "stripe pay";
                payWayDataList.add(mPayWayEntity);
            }
        }
    }

    /**
     * Each server payment entry becomes a row with its name and title; the name picks the icon.
     * For "cash" the title is replaced by "货到付款" when delivering (type 0) and "到店付款" otherwise.
     */
    private void setPayConfig(int type) {
        mAppcation.getHomeResult().getAbout();
        mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        if (mPaymentList != null) {
            for (AppPaymentEntity data : mPaymentList) {
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.payType = data.name;
                mPayWayEntity.payName = data.title;
                if (data.name.equals("alipay"))
                    mPayWayEntity.url = R.drawable.cs_ai_pay;
                else if (data.name.equals("cash")) { // 货到付款
                    if (type == 0)
                        mPayWayEntity.payName = "货到付款";
                    else
                        mPayWayEntity.payName = "到店付款";
                    mPayWayEntity.url = R.drawable.cs_hdfk_pay;
                } else if (data.name.equals("weixin"))
                    mPayWayEntity.url = R.drawable.cs_wx_pay;
                else if (data.name.equals("stripe"))
                    mPayWayEntity.url = R.drawable.cs_stripe_pay;
                payWayDataList.add(mPayWayEntity);
            }
        }
    }

    /**
     * Turns each sub-item of myOrder into its own CartOrderBean holding one detail, so the cart
     * adapter can show a stored order. Goods counts are parsed from text with Integer.valueOf.
     */
    private void orderInComeSetList() {
        List<AttrNodeEntity> goodsattrList = null;
        for (int i = 0; i < myOrder.sub.size(); i++) {
            CartOrderBean data = new CartOrderBean();
            data.setUserId(myOrder.user_id);
            data.setShipping_fee(myOrder.shipping_fee);
            data.setShopName(myOrder.shop_name);
            data.setCheck(false);
            data.setIs_cmt(myOrder.is_cmt);
            List<CartOrderDetailBean> mDetailBeansList = new ArrayList<>();
            CartOrderDetailBean mDetailBean = new CartOrderDetailBean();
            mDetailBean.setCheck(false);
            mDetailBean.setShop_name(myOrder.shop_name);
            mDetailBean.setGoods_name(myOrder.sub.get(i).goods_name);
            mDetailBean.setGoods_number(Integer.valueOf(myOrder.sub.get(i).goods_number));
            mDetailBean.setJfcount(Integer.valueOf(myOrder.sub.get(i).jfcount));
            mDetailBean.setGoods_price(myOrder.sub.get(i).goods_price);
            mDetailBean.setGoods_id(myOrder.sub.get(i).goods_id);
            mDetailBean.setPicture(myOrder.sub.get(i).picture1);
            mDetailBean.setSubtotal(myOrder.sub.get(i).subtotal);
            mDetailBean.setIs_cmt(myOrder.sub.get(i).is_cmt);   //是商品是否评论
            mDetailBean.setShipping_fee(myOrder.shipping_fee);
            mDetailBean.setActual_fee(myOrder.actual_fee);
            mDetailBean.setLineId(myOrder.sub.get(i).lineid);
            mDetailBean.setOrderId(myOrder.orderid);  //订单id
            // Each goods attribute and its values are copied into AttrNodeEntity objects; items
            // without attributes keep a null attribute list.
            List<OrderBean.GoodsAttr> goodsAttr = myOrder.sub.get(i).goods_attr;
            if (goodsAttr != null) {
                goodsattrList = new ArrayList<>();
                for (OrderBean.GoodsAttr gdata : goodsAttr) {
                    AttrNodeEntity mEntity = new AttrNodeEntity();
                    mEntity.setName(gdata.name);
                    mEntity.setParentId(gdata.parent_id);
                    mEntity.setId(gdata.id);
                    mEntity.setDisplayOrder(gdata.display_order);

                    List<OrderBean.GoodsSub> goodsSubList = gdata.sub;
                    List<AttrNodeEntity.Sub> subList = new ArrayList<>();
                    for (OrderBean.GoodsSub sdata : goodsSubList) {
                        AttrNodeEntity.Sub mSub = new AttrNodeEntity().new Sub();
                        mSub.id = sdata.id;
                        mSub.name = sdata.name;
                        mSub.display_order = sdata.display_order;
                        subList.add(mSub);
                    }
                    mEntity.setSub(subList);
                    goodsattrList.add(mEntity);
                }
                mDetailBean.setAttrs(goodsattrList);
            }
            mDetailBeansList.add(mDetailBean);
            data.setCartOrdetDetailsLists(mDetailBeansList);
            orderLists.add(data);
        }
    }


    // 设置为一个商品直接购买 mBuyAttr 属性类型：颜色 mCheckAttrMap 属性值：黑色
    private void setNowBuy() {
        mOrderList.setVisibility(View.GONE);
        mDefaultGoodsLay.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : mCheckAttrMap.entrySet()) {
            JSONArray array = new JSONArray();
            array.put(((AttrNodeEntity.Sub) entry.getValue()).id);
            try {
                attrJson.put((String) entry.getKey(), array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (AttrNodeEntity mAttrNodeEntity : mBuyAttr) {
                if (entry.getKey().equals(mAttrNodeEntity.getId())) {
                    sb.append(mAttrNodeEntity.getName());
                    break;
                }
            }
            sb.append(":");
            sb.append(((AttrNodeEntity.Sub) entry.getValue()).name);
            sb.append(" ");
        }
        shopAttrInfo.setText(sb.toString());
        mImageLoader.display(imgGoodsIcon, mHeadImage);
        shopNameInfo.setText(mShopName);

        buyNumTv.setText("x" + buyCount);
        if (isJifenShop == 1) {
            priceTv.setText(CurrencyLabels.pointsLabel + mPrice);
            int mRMB = Integer.parseInt(mPrice);
            countPriceTv.setText(CurrencyLabels.pointsLabel + (buyCount * mRMB));
        } else {
            priceTv.setText("¥" + mPrice);
            // Money total is price × count plus shipping: 2 × "12.5" + 6 = 31.0, shown with the
            // shipping note; factMoney is then 25.0.
            if (shipping_fee > 0) {
                double totalCount = NumberUtils.multiply2(buyCount, mPrice);
                totalCount = NumberUtils.add2(totalCount, shipping_fee);
                countPriceTv.setText("¥" + totalCount + "(含运费¥" + shipping_fee + ")");
            } else {
                double totalCount = NumberUtils.multiply2(buyCount, mPrice);
                countPriceTv.setText("¥" + totalCount);
            }
            ftotalMoney = NumberUtils.add2(NumberUtils.multiply2(buyCount, mPrice), shipping_fee);
            factMoney = ftotalMoney - shipping_fee;
        }
    }

    /**
     * Fills the screen for an existing order: balance already used, title bar, contact or address,
     * remark, a header with order and delivery data, controls for the order state, goods list,
     * coupon and total.
     */
    private void orderInCome() {
        //订单进入 余额支付显示
        if (myOrder.balance > 0) {
            balanceRLY.setVisibility(View.VISIBLE);
            StringBuilder sbn = new StringBuilder();
            sbn.append("余额支付 ¥" + myOrder.balance);
            balanceTv.setText(sbn.toString());
            balanceBox.setVisibility(View.GONE);
            balanceRLY.setOnClickListener(null); //不能点击
            balanceNeedTv.setVisibility(View.GONE);
        }

        paywayTitleLayout.setVisibility(View.GONE);
        remarkShowTv.setVisibility(View.VISIBLE);
        if (myOrder.coupon_id.isEmpty() || myOrder.coupon_id.equals("0"))
            getCouponIcon.setVisibility(View.GONE);

        // The header with order number and logistics is added above the payment list.
        LinearLayout headLayout = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.csl_prod_order_submit_item, null);
        payWayList.addHeaderView(headLayout);
        TextView orderNumberTv = (TextView) headLayout.findViewById(R.id.order_number_tv);
        TextView logisticsCompanyTv = (TextView) headLayout.
                findViewById(R.id.logistics_company_tv);
        TextView logisticsNumberTv = (TextView) headLayout.
                findViewById(R.id.logistics_number_tv);

        // Unpaid orders always get the cancel button; others get it only when cancelType is
        // nonzero.
        if (orderStateType == 1)
            cancelTypeLayout(myOrder.orderid);
        else {  //最上面的bar
            if (cancelType == 0)
                TitleBarFactory.createTitleBarWithLayout2(mActivity, mTitleLay, "订单详情");
            else
                cancelTypeLayout(myOrder.orderid);
        }

        StringBuilder sb = null;
        if (sendType != 0) { // 到店自取
            sb = new StringBuilder();
            sb.append("联  系  人: " + myOrder.consignee);
            linkManTv.setText(sb);
            sb = new StringBuilder();
            sb.append("联系电话: " + myOrder.mobile);
            linkPhoneTv.setText(sb);
            // Group-buy pickup shows a validity period, hidden when its date or time is empty;
            // other pickups show the store visit time.
            if (myOrder.group_buy == 1) {
                sb = new StringBuilder();
                sb.append("有效时间: " + myOrder.planned_date + " " + myOrder.planned_time);
                timeToShopTv.setText(sb);
                if (TextUtils.isEmpty(myOrder.planned_date) || TextUtils.isEmpty(myOrder.planned_time))//有一个为空就不显示
                    timeToShopTv.setVisibility(View.GONE);
            } else {
                sb = new StringBuilder();
                sb.append("到店时间: " + myOrder.planned_date + " " + myOrder.planned_time);
                timeToShopTv.setText(sb);
            }
        } else { // 外送
            getShopName.setText(myOrder.consignee);
            getShopPhone.setText("联系方式:" + myOrder.mobile);
            sb = new StringBuilder();
            sb.append(myOrder.address);
            getShopAddress.setText(sb.toString());
        }
        // 外送备注
        sb = new StringBuilder();
        sb.append("留言: " + myOrder.remarks);
        remarkShowTv.setText(sb.toString());

        switch (orderStateType) {
            case 1: // 未付款
                if (sendType == 0) // 送货上门
                    addressSelectLayout.setEnabled(false);
                logisticsCompanyTv.setVisibility(View.GONE);
                logisticsNumberTv.setVisibility(View.GONE);
                orderNumberTv.setText("订单号: " + myOrder.order_no);
                countTimeLayout.setVisibility(View.VISIBLE);
                // The remaining pay time comes back as text; "false" means the window has passed,
                // so submit is hidden and isCountTime is set. Otherwise the countdown runs in
                // countDownTimeTv.
                String subTime = DateUtils.getRemainingPayTime(myOrder.add_time);
                if (subTime.equals("false")) {
                    submitTv.setVisibility(View.GONE);
                    isCountTime = true;
                    break;
                } else
                    countDownTimeTv.setTag(subTime);
                TimerCountDown mTimerCount = new TimerCountDown(Long.parseLong(subTime), 10L, subTime, 2);
                mTimerCount.start();
                mTimerCount.setTextView(countDownTimeTv);
                mTimerCount.setFinishListener(new CountdownFinishListener(this));
                break;
            case 2: // 已付款
                logisticsCompanyTv.setVisibility(View.GONE);
                logisticsNumberTv.setVisibility(View.GONE);
                submitTv.setVisibility(View.GONE);
                if (sendType == 0) // 正常邮寄送货上门
                    addressSelectLayout.setEnabled(false);
                else {
                    // Paid pickup orders show a tappable code panel instead of an address.
                    orcodeLayout.setVisibility(View.VISIBLE);
                    orcodeLayout.setOnClickListener(new OrderQRCodeClickListener(this));
                }
                orderNumberTv.setText("订单号: " + myOrder.order_no);
                break;
            case 3: // 已发货
                logisticsCompanyTv.setVisibility(View.VISIBLE);
                logisticsNumberTv.setVisibility(View.VISIBLE);
                submitTv.setVisibility(View.GONE);
                if (sendType == 0) // 正常邮寄送货上门
                    addressSelectLayout.setEnabled(false);
                orderNumberTv.setText("订单号: " + myOrder.order_no);
                logisticsCompanyTv.setText("物流名称: " + myOrder.express_company);
                logisticsNumberTv.setText("物流编号: " + myOrder.express_no);
                // Express type "0" or empty means tracking is not available, so the number is
                // shown without a click handler.
                if (myOrder.express_type.equals("0") || myOrder.express_type.isEmpty())    //不可查询物流
                    break;
                logisticsNumberTv.setOnClickListener(new OrderLogisticsClickListener(this));
                break;
            case 4: // 已完成
                logisticsCompanyTv.setVisibility(View.VISIBLE);
                logisticsNumberTv.setVisibility(View.VISIBLE);
                submitTv.setVisibility(View.GONE);
                if (sendType == 0) // 正常邮寄送货上门
                    addressSelectLayout.setEnabled(false);
                orderNumberTv.setText("订单号: " + myOrder.order_no);
                logisticsCompanyTv.setText("物流名称: " + myOrder.express_company);
                logisticsNumberTv.setText("物流编号: " + myOrder.express_no);
                if (myOrder.express_type.equals("0") || myOrder.express_type.isEmpty()) //不可查询物流
                    break;
                logisticsNumberTv.setOnClickListener(new ExpressTrackClickListener(this));
                break;
            case 5: // 取消的订单
                logisticsCompanyTv.setVisibility(View.VISIBLE);
                logisticsNumberTv.setVisibility(View.GONE);
                submitTv.setVisibility(View.GONE);
                if (sendType == 0) // 正常邮寄送货上门
                    addressSelectLayout.setEnabled(false);
                orderNumberTv.setText("订单号: " + myOrder.order_no);
                // Cancel state from the Intent: 0 hides the status line, 7 shows "申请中" and any
                // other value "已取消".
                int cancelState = getIntent().getIntExtra("cancelState", 0);
                if (cancelState == 0)
                    logisticsCompanyTv.setVisibility(View.GONE);
                else if (cancelState == 7)
                    logisticsCompanyTv.setText("取消/退款状态: " + "申请中");
                else
                    logisticsCompanyTv.setText("取消/退款状态: " + "已取消");

                if (myOrder.express_type.equals("0") || myOrder.express_type.isEmpty()) //不可查询物流
                    break;
                logisticsNumberTv.setOnClickListener(new OrderLogisticsTrackClickListener(this));
                break;
        }
        //展示内容的list
        orderInComeSetList();
        // 优惠券不为空则拿来显示
        if (myOrder.coupon_id != null && !myOrder.coupon_id.isEmpty() && Integer.parseInt(myOrder.coupon_id) > 0) {
            mCoupon = new CouponBean();
            mCoupon.setId(Integer.parseInt(myOrder.coupon_id));
            mCoupon.setMoney(myOrder.coupon_fee);
            mCoupon.setCoupon_name(myOrder.coupon_name);
            String couponTxt = "";
            if (mCoupon.getType() == 1) {
                float discontFee = (float) (factMoney * (10 - mCoupon.getDiscount())) / 10F;
                couponTxt = discontFee + "";
            } else {
                couponTxt = mCoupon.getMoney();
            }
            fcounponMoney = Double.parseDouble(couponTxt);
            mCouponTv.setText(mCoupon.getCoupon_name() + "抵扣" + couponTxt + "元");
        } else {
            mCouponTv.setVisibility(View.GONE);
            fcounponMoney = 0;
        }

        // The stored payment method is fixed, and the remark edit box is hidden in favour of the
        // stored remark.
        payWayList.setEnabled(false);
        //隐藏留言输入框
        remarkEditText.setVisibility(View.GONE);

        mOrderList.setGroupIndicator(null); // 去掉组图标
        mOrderList.setClickable(true);
        mOrderList.setEnabled(false);
        mDefaultGoodsLay.setVisibility(View.GONE);
        mOrderList.setVisibility(View.VISIBLE);
        setAdapterList(orderLists);
        ListViewUtils.setListViewHeight(mOrderList);

        // Points orders show only the points count; money orders show the amount paid, with
        // shipping when above 0, and set ftotalMoney from it.
        if (myOrder.pay_way.equals("jifen")) { //积分
            countPriceTv.setText("共" + myOrder.jfcount + CurrencyLabels.pointsLabel);
        } else {
            if (Double.parseDouble(myOrder.shipping_fee) > 0) {
                countPriceTv.setText("¥" + myOrder.actual_fee + "(含运费¥" +
                        myOrder.shipping_fee + ")");
            } else {
                countPriceTv.setText("¥" + myOrder.actual_fee);
            }
            ftotalMoney = Double.parseDouble(myOrder.actual_fee);
            factMoney = ftotalMoney - shipping_fee;
            ftipMoney = shipping_fee;
        }
    }

    @Override
    public void widgetClick(View v) {
        // Submit: cash with a coupon id first shows a dialog saying coupons do not apply to that
        // method, with OrderSubmitPayConfirm as its handler; other cases go straight to
        // setOnePayBtn.
        switch (v.getId()) {
            // 提交付款订单
            case R.id.submit_tv:
                if (!mCouponId.isEmpty() && mPayWay.equals("cash")) {
                    DialogUtils.createPublicDialog(mContext, mOrderPayTypeAdapter.getSelectedPayName() +
                            "不能使用优惠券,如果使用优惠券优惠效果将无效!", new OrderSubmitPayConfirm(this));
                } else {
                    setOnePayBtn();
                }
                break;
            case R.id.get_coupon_icon: //代金券的图标
                // Coupons can be picked only for new orders. The picker gets the shop id and the
                // goods amount without shipping, and answers through onActivityResult with 257.
                if (!mType.equals("order")) {
                    Intent intent = new Intent(mContext, MineCouponActivity.class);
                    intent.putExtra("useCoupon", true);
                    intent.putExtra("KEY_SHOP_ID", shopid);
                    intent.putExtra("KEY_TYPE", 3);
                    intent.putExtra("goodsAmount", String.valueOf(factMoney));
                    startActivityForResult(intent, 257);
                }
                break;

            case R.id.rlayout_balance:
            case R.id.balance_pay_cb:   //切换是否使用余额支付
                // Flips the balance flag and the checkbox together; turning it off passes 0 so the
                // full balance is shown again.
                if (balance == 0) {
                    balance = 1;
                    balanceBox.setChecked(true);
                    setBlanceCountPrice(myBalance);
                } else {
                    balance = 0;
                    balanceBox.setChecked(false);
                    setBlanceCountPrice(0);
                }
                break;
        }
    }
}
