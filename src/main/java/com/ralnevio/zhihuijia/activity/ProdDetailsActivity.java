/*
 * Shows one product's detail screen. It reads the product id and entry mode from the launching
 * Intent and requests the detail once the widgets are ready. When the detail response arrives in
 * dispatchNetResponse, it stores the parsed FindProdShopDetailsEntity and fills the photo pager,
 * score grid, first comment and store block. The entry mode in whereComeType (normal, points or
 * flash sale) and the entity's group_buy flag decide which price, stock, badge, buttons and lazily
 * inflated ViewStubs are used. Buttons go through widgetClick either to other activities or to
 * setBuyPopWindow, which builds an attribute picker whose choices live in checkAttrMap. Collect
 * and add-to-cart results also return through dispatchNetResponse, where the url argument carries
 * the status and "500" is treated as success.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.adapter.find.CommentPictureAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindShopsDetailsAdapter;
import com.ralnevio.zhihuijia.adapter.find.QualityAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;
import com.ralnevio.zhihuijia.data.find.AttrNodeEntity.Sub;
import com.ralnevio.zhihuijia.data.find.FindProdShopDetailsEntity;
import com.ralnevio.zhihuijia.data.find.ProdDetailsCommentEntity;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TimerCountDown;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.NewLineViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 产品详情页面
 *
 */

public class ProdDetailsActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    /**
     * Purchase kinds that buyType can hold. widgetClick assigns the same values as literals: 1 buy
     * now, 2 add to cart, 3 points purchase, 4 flash-sale purchase.
     */
    private static final int BUY_TYPE_ADDSHOP = 2;
    private static final int BUY_TYPE_JIFEN = 3;
    private static final int BUY_TYPE_NOWBUY = 1;
    private static final int BUY_TYPE_NOW_BUY = 4;
    /**
     * Intent extra key holding the product id. initData reads it, but a non-blank intent.detailId
     * extra replaces it.
     */
    public static final String PROD_ID_KEY = "prod_id_key";
    @BindView(id = R.id.shopImageView)
    private ViewPager mPhotoViewPager;
    @BindView(id = R.id.pictureAdd)
    private TextView pictureAddTv;
    @BindView(id = R.id.pictureCount)
    private TextView pictureCountTv;
    @BindView(id = R.id.two_btn_layout)
    private LinearLayout twoBtnLayout;
    @BindView(click = true, id = R.id.now_buy_iv)
    private LinearLayout nowBuyIv;
    @BindView(id = R.id.flag_type_iv)
    private TextView flagTypeIv;
    @BindView(id = R.id.shop_ad_rl)
    private RelativeLayout shopAdLayout;
    @BindView(id = R.id.prime_cost_tv)
    private TextView primeCostTv;
    @BindView(id = R.id.info_title)
    private TextView infoTitleTv;
    @BindView(id = R.id.platform_type_iv)
    private TextView platformTypeIv;
    @BindView(click = true, id = R.id.discuss_layout)
    private LinearLayout discussLayout;
    @BindView(id = R.id.no_comment_tv)
    private TextView noCommentTv;
    @BindView(id = R.id.discuss_head_img)
    private CircleImageView discussHeadImg;
    @BindView(id = R.id.discuss_nicke_name)
    private TextView discussNickeName;
    @BindView(id = R.id.discuss_time_tv)
    private TextView discussTimeTv;
    @BindView(id = R.id.discuss_count_grade_tv)
    private TextView discussCountGrade;
    @BindView(id = R.id.discuss_info_tv)
    private TextView discussInfoTv;
    @BindView(id = R.id.discuss_grade_ratbar)
    private RatingBar discussRatingBar;
    @BindView(id = R.id.discuss_show_picture)
    private IGridView discussShowPicture;
    @BindView(click = true, id = R.id.more_comment_tv)
    private TextView moreCommentTv;
    @BindView(click = true, id = R.id.look_graphic_details_tv)
    private TextView lookGrapDetailsTv;
    @BindView(click = true, id = R.id.product_introduce_tv)
    private TextView productIntroduceTv;
    @BindView(click = true, id = R.id.add_cart_iv)
    private LinearLayout addCartIv;
    @BindView(click = true, id = R.id.return_btn)
    private ImageView returnIv;
    @BindView(id = R.id.cart_number_tv)
    private TextView cartNumberTv;
    @BindView(click = true, id = R.id.display_shopcart_view)
    private ImageView displayShopcartView;
    @BindView(click = true, id = R.id.display_share_img)
    private ImageView displayShareIv;
    @BindView(click = true, id = R.id.display_collect_img)
    private ImageView displayCollectIv;
    @BindView(click = true, id = R.id.call_phone_iv)
    private ImageView mCallPhoneIv;
    @BindView(id = R.id.quality_grid_view)
    private IGridView qualityGridView;
    @BindView(id = R.id.recommend_iv)
    private ImageView recommendIv;
    /**
     * Single full-width buy button. Its text carries the mode and remaining stock, and it is
     * disabled when a group buy has ended.
     */
    @BindView(click = true, id = R.id.shop_buy_btn_tv)
    TextView shopBuyBtnTv;
    @BindView(id = R.id.body_lay)
    private ScrollView mBodyLay;
    @BindView(id = R.id.emptylayout)
    private EmptyLayout emptylayout;
    @BindView(id = R.id.parent_view)
    private RelativeLayout mParentView;
    @BindView(id = R.id.content_main_layout)
    private RelativeLayout mainContentlayout;
    /**
     * These stubs are inflated only on the paths that need them: store_info_view by
     * setStoreDetailsInfo, group_buy_vs by isGroupBuying, gps_address_vs by gpsAddressInfo. A
     * ViewStub can be inflated once only, so each of those methods must run at most once per
     * screen.
     */
    @BindView(id = R.id.store_info_view)
    private ViewStub storeInfoView;
    @BindView(id = R.id.group_buy_vs)
    private ViewStub groupBuyVs;
    @BindView(id = R.id.gps_address_vs)
    private ViewStub gpsAddressVs;
    @BindView(id = R.id.price_tv)
    private TextView mShowPriceTv;
    /**
     * Store-block views. They stay null until setStoreDetailsInfo inflates store_info_view and
     * looks them up, so setShopStoreInfo must only run after it.
     */
    private TextView productDescriptionTv;
    private TextView logisticsServiceTv;
    private TextView serviceAttitudeTv;
    private TextView storeNameTv;
    private ImageView prodGgIv;
    private ImageView prodCallIv;
    private ImageView stroeNameIv;
    @BindView(id = R.id.soldShopTv)
    private TextView soldShopTv;
    @BindView(id = R.id.leftCountTv)
    private TextView leftCountTv;
    @BindView(id = R.id.freeShippingTv)
    private TextView freeShippingTv;
    @BindView(id = R.id.money_symbol_tv)
    private TextView moneySymbolTv;
    @BindView(id = R.id.iv_level)
    private ImageView iv_level;
    @BindView(id = R.id.iv_modetrod)
    private ImageView iv_modetrod;

    /**
     * Product detail parsed from the 4129 response. It is null until that response succeeds, and
     * click cases that read it without a check expect it to have loaded.
     */
    FindProdShopDetailsEntity mProdShopDetailsEntity;
    /**
     * Quantity label inside the purchase popup, showing mBuyCount. It is replaced each time
     * setBuyPopWindow builds a new popup.
     */
    TextView buyNumber;
    PopupWindow popupWindow;
    /**
     * Four score labels backing qualityGridView. initData seeds them with zeros;
     * setProdDetailsInfo overwrites them with the rounded scores and then notifies this adapter.
     */
    private QualityAdapter mQualityServeAdapter;
    private List<String> mQualityList;
    private ImageLoader mImageLoader = new ImageLoader();
    private FindShopsDetailsAdapter mShopsDeatailsAdapter;
    /**
     * Product id sent with the detail request. It is set in initData from the Intent.
     */
    private String mShopId;
    LoginBean mLoginBean;
    /**
     * Set when a non-group-buy product has send_type 1. widgetClick then sends the buy button to
     * ToStoreOrderActivity instead of the popup.
     */
    private boolean isComeStore = false;
    /**
     * Stays -1 until a buy control is clicked. A buy-button click in normal mode leaves whatever
     * value it held before.
     */
    int buyType = -1;// 1立即购买，2添加购物车,3积分,4立即抢购
    // 首页来的默认值:"normal_come",首页商品来的:jifen_come
    String whereComeType = NORMAL_COME;
    /**
     * Intent extra key for the entry mode. initData falls back to NORMAL_COME when it is absent,
     * and isNotGroupBuying can switch it to JIFEN_COME.
     */
    public static final String WHERE_COME_IN = "come_in";
    public static final String JIFEN_COME = "jifen_come";
    public static final String NORMAL_COME = "normal_come";
    public static final String NOWBUY_COME = "nowbuy_come";
    /**
     * Unit price chosen in setBuyPopWindow for the current mode: the points count for JIFEN_COME,
     * panic_buy_price for NOWBUY_COME, otherwise discount_price.
     */
    String buyMoney;
    int mBuyCount = 1;// 购买数量
    /**
     * Cart badge count. It starts from the detail's cart field and grows by add_count on each
     * successful add-to-cart response; the badge stays hidden while it is 0.
     */
    private int cartCountNumber = 0;
    // 每个规格当前选中的子项
    HashMap<String, Sub> checkAttrMap = new HashMap<String, Sub>();
    // 每个规格下的全部子项TextView
    HashMap<String, List<TextView>> attrAllTvMap = new HashMap<String, List<TextView>>();
    /**
     * While true, or while checkAttrMap is empty, setBuyPopWindow highlights and records the first
     * sub of every attribute instead of restoring earlier choices.
     */
    boolean isFirstSelect = true;

    /**
     * Runs AddShopCarRunnable on a new background thread, so this method returns before any
     * request finishes.
     */
    final void addShopCart() {
        new Thread(new AddShopCarRunnable(this)).start();
    }

    /**
     * Sends the detail request for mShopId with a flag of 1 for NOWBUY_COME entries and 0
     * otherwise. No thread is created here. The progress dialog shown first is dismissed by the
     * 4129 case in dispatchNetResponse.
     */
    private void getShopDetailsThread() {// 获取详情
        int nowBuyFlag = whereComeType.equals(NOWBUY_COME) ? 1 : 0;
        showProgressDialog();
        FindRequestHelper.getProdDetail(this, mShopId, nowBuyFlag);
    }

    /**
     * Opens a map at the given coordinates only when both strings are non-empty. shareId 61
     * selects BBGMapActivity and any other value MapActivity, with identical extras. Both strings
     * go through Double.valueOf, so they must parse as numbers. Empty input only shows the
     * toast_gps_null toast.
     */
    final void goLBSMap(String lat, String lng) {
        if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)) {
            if (AppConfig.shareId == 61) {
                Intent bbg = new Intent(this, BBGMapActivity.class);
                bbg.putExtra("csl.map.lat", Double.valueOf(lat));
                bbg.putExtra("csl.map.lng", Double.valueOf(lng));
                bbg.putExtra("csl.map.lbs", false);
                startActivity(bbg);
            } else {
                Intent gpsIntent = new Intent(ProdDetailsActivity.this,
                        MapActivity.class);
                gpsIntent.putExtra("csl.map.lat", Double.valueOf(lat));
                gpsIntent.putExtra("csl.map.lng", Double.valueOf(lng));
                gpsIntent.putExtra("csl.map.lbs", false);
                startActivity(gpsIntent);
            }
        } else {
            ViewInject.toast(getString(R.string.toast_gps_null));
        }
    }

    private void gpsAddressInfo() {

        // Inflates the address stub, shows the product address, and hands clicks on both the text
        // and the icon to one ProdGpsClickListener. It reads mProdShopDetailsEntity, so it runs
        // only after the detail has loaded.
        gpsAddressVs.inflate();
        ProdGpsClickListener gpsListener = new ProdGpsClickListener(this);

        RelativeLayout gpsParentLayout = (RelativeLayout) findViewById(R.id.gps_parent_layout);
        TextView gpsAddressTv = (TextView) findViewById(R.id.gps_address_tv);
        ImageView gpsIconIv = (ImageView) findViewById(R.id.address_gps_iv);

        gpsAddressTv.setText(mProdShopDetailsEntity.getAddress());

        gpsIconIv.setOnClickListener(gpsListener);
        gpsAddressTv.setOnClickListener(gpsListener);
    }

    /**
     * 团购商品
     */
    private void isGroupBuying() {
        // Group-buy layout. The shipping line, badge, sold and left counts, prices and store block
        // are filled first; then the time area in group_buy_vs is chosen from gbuy_end_time and
        // gbuy_use_time.
        groupBuyVs.inflate();
        TextView lastTimeTv = (TextView) findViewById(R.id.groupbuy_last_time_tv);
        LinearLayout countTimeLayout = (LinearLayout) findViewById(R.id.groupbuy_countTime_layout);
        TextView endTimeTv = (TextView) findViewById(R.id.groupbuy_end_time_tv);
        TextView limitTv = (TextView) findViewById(R.id.groupbuy_limit_tv);
        TextView hourTv = (TextView) findViewById(R.id.groupbuy_hour_tv);
        TextView minuteTv = (TextView) findViewById(R.id.groupbuy_minute_tv);
        TextView secondTv = (TextView) findViewById(R.id.groupbuy_second_tv);
        // send_type 0 shows the shipping fee: 0 gives 免运费 and 8 gives 运费8元. Any other send_type
        // shows the MiscUtils.formatDistance text for the default rate and amount and the
        // product's longitude and latitude, followed by 之内.
        if (mProdShopDetailsEntity.getSend_type() == 0) {
            endTimeTv.setVisibility(View.GONE);
            if (mProdShopDetailsEntity.getShipping_fee() == 0) {
                freeShippingTv.setText("免运费");
            } else {
                freeShippingTv.setText("运费"
                        + mProdShopDetailsEntity.getShipping_fee() + "元");
            }
        } else {
            freeShippingTv.setText(MiscUtils.formatDistance(Double.valueOf(
                            AmountDefaults.defaultRate).doubleValue(),
                    Double.valueOf(AmountDefaults.defaultAmount).doubleValue(),
                    Double.valueOf(mProdShopDetailsEntity.getLongitude())
                            .doubleValue(), Double.valueOf(
                            mProdShopDetailsEntity.getLatitude())
                            .doubleValue())
                    + "之内");
            if (!TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_end_time())) {
                endTimeTv.setText("消费有效日期 "
                        + DateUtils.formatDate(mProdShopDetailsEntity
                        .getGbuy_use_time()));
            }
        }

        flagTypeIv.setText("团购商品");
        flagTypeIv.setBackgroundResource(R.color.green_15);

        soldShopTv.setText("已售" + mProdShopDetailsEntity.getSale_count() + "件");
        // An onhand of -1 is displayed as 9999 left, both in the label and in the button. Other
        // values are shown as they are.
        if (mProdShopDetailsEntity.getOnhand() == -1) {
            leftCountTv.setText("还剩9999件");
            shopBuyBtnTv.setText("立即团购(还剩9999件)");
        } else {
            leftCountTv.setText("还剩" + mProdShopDetailsEntity.getOnhand() + "件");
            shopBuyBtnTv.setText("立即团购(还剩" + mProdShopDetailsEntity.getOnhand()
                    + "件)");
        }
        shopBuyBtnTv.setVisibility(View.VISIBLE);
        twoBtnLayout.setVisibility(View.GONE);
        // The store stub must be inflated here, before setShopStoreInfo further down writes into
        // its views.
        setStoreDetailsInfo();
        mShowPriceTv.setText(mProdShopDetailsEntity.getDiscount_price());
        primeCostTv.setText(mProdShopDetailsEntity.getPrice() + "元");
        // 中划线
        primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 抗锯齿
        primeCostTv.getPaint().setAntiAlias(true);
        // 优惠券
        platformTypeIv.setText(R.string.prod_use_coupon_flag);
        setShopStoreInfo();

        // Only send_type 1 products get the address block.
        if (mProdShopDetailsEntity.getSend_type() == 1) {
            gpsAddressInfo();
        }
        // The per-purchase limit line is written only for a positive gbuy_count.
        if (mProdShopDetailsEntity.getGbuy_count() > 0) {
            limitTv.setText("最多购买"
                    + mProdShopDetailsEntity.getGbuy_count()
                    + "件/次");
        }
        // The time area has three outcomes. With no end time and no use time the stub is hidden.
        // With only a use time, the validity date is shown without a countdown. With an end time,
        // the branch follows the day difference from DateUtils.compareDays.
        if (TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_end_time())
                && TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_use_time())) {
            groupBuyVs.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_end_time())
                && !TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_use_time())) {
            lastTimeTv.setVisibility(View.VISIBLE);
            countTimeLayout.setVisibility(View.GONE);
            endTimeTv.setVisibility(View.GONE);
            lastTimeTv.setText("消费有效日期 "
                    + DateUtils.formatDate(mProdShopDetailsEntity
                    .getGbuy_use_time()));
        } else if (!TextUtils.isEmpty(mProdShopDetailsEntity.getGbuy_end_time())) {
            int day = DateUtils.compareDays(
                    mProdShopDetailsEntity.getGbuy_end_time(),
                    DateUtils.getCurrentTime());
            // A difference of 0 either marks the deal ended and disables the button, if the end
            // time has passed, or starts a countdown. A difference of 1 shows the days-until text
            // in red_dark. Any other value is treated as ended.
            if (day == 0) {
                if (DateUtils.isExpired(mProdShopDetailsEntity
                        .getGbuy_end_time())) {
                    lastTimeTv.setVisibility(View.VISIBLE);
                    countTimeLayout.setVisibility(View.GONE);
                    lastTimeTv.setText("本次团购已结束!");
                    shopBuyBtnTv.setText("本次团购已结束");
                    shopBuyBtnTv.setEnabled(false);
                } else {
                    lastTimeTv.setVisibility(View.GONE);
                    countTimeLayout.setVisibility(View.VISIBLE);
                    final String endTime = DateUtils
                            .getRemainingMillis(mProdShopDetailsEntity
                                    .getGbuy_end_time());
                    // getRemainingMillis can return the string false, so the timer is built only
                    // for a numeric result; Long.parseLong would throw on that sentinel. The tick
                    // listener writes into the hour, minute and second views, and the finish
                    // listener receives this activity.
                    if (!endTime.equals("false")) {
                        TimerCountDown timerCountDown = new TimerCountDown(
                                Long.parseLong(endTime),
                                10L,
                                endTime,
                                2);
                        timerCountDown.start();
                        timerCountDown
                                .setTickListener(new ThreeTextSetter(this,
                                        hourTv, minuteTv, secondTv));
                        timerCountDown
                                .setFinishListener(new GroupBuyEndedListener(
                                        this));
                    }
                }
            } else if (day == 1) {
                lastTimeTv.setVisibility(View.VISIBLE);
                countTimeLayout.setVisibility(View.GONE);
                lastTimeTv.setText(Html.fromHtml(MiscUtils.buildColoredText(
                        "距离结束还剩",
                        ""
                                + DateUtils
                                .daysUntil(mProdShopDetailsEntity
                                        .getGbuy_end_time()),
                        "天", getResources().getColor(R.color.red_dark))));
            } else {
                lastTimeTv.setVisibility(View.VISIBLE);
                countTimeLayout.setVisibility(View.GONE);
                lastTimeTv.setText("本次团购已结束!");
                shopBuyBtnTv.setText("本次团购已结束");
                shopBuyBtnTv.setEnabled(false);
            }
        }
    }

    /**
     * 去购买
     */
    private void isGroupBuyingToIntent() {
        // Group-buy purchase path. send_type 0 uses the in-page popup; other values pass the whole
        // entity to ToStoreOrderActivity under to_store_flag.
        if (mProdShopDetailsEntity.getSend_type() == 0) {
            setBuyPopWindow();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("to_store_flag", mProdShopDetailsEntity);
            showActivity(ProdDetailsActivity.this,
                    ToStoreOrderActivity.class, bundle);
        }
    }

    /**
     * 判断有没有登录
     */
    final boolean isLogined() {
        // Reads the stored user under APP_USER_KEY and caches it in mLoginBean, which the share
        // and collect cases then use for the user id. With no user it opens LoginActivity and
        // returns false, so callers must check the result before touching mLoginBean.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            showActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 非团购商品
     */
    private void isNotGroupBuying() {
        // A shopid of 0 together with jfbuy_type 1 forces points mode even if the Intent said
        // otherwise. Integer.valueOf expects shopid to be numeric.
        if (Integer.valueOf(mProdShopDetailsEntity.getShopid()).intValue() == 0
                && mProdShopDetailsEntity.getJfbuy_type() == 1) {
            whereComeType = JIFEN_COME;
        }
        // Bottom buttons by mode. Points and flash-sale modes show the single buy button. Normal
        // mode hides both here and decides further down by send_type. Points mode never inflates
        // the store stub, which is why it also skips setShopStoreInfo.
        if (whereComeType.equals(JIFEN_COME)) {
            shopBuyBtnTv.setVisibility(View.VISIBLE);
            twoBtnLayout.setVisibility(View.GONE);
        } else if (whereComeType.equals(NOWBUY_COME)) {
            shopBuyBtnTv.setVisibility(View.VISIBLE);
            twoBtnLayout.setVisibility(View.GONE);
            setStoreDetailsInfo();
        } else {
            shopBuyBtnTv.setVisibility(View.GONE);
            twoBtnLayout.setVisibility(View.GONE);
            setStoreDetailsInfo();
        }

        // Points mode puts the points count in the large symbol slot and the points label in the
        // smaller price slot, swapping their usual sizes.
        if (whereComeType.equals(JIFEN_COME)) {
            moneySymbolTv.setText(mProdShopDetailsEntity.getJfcount());
            moneySymbolTv.setTextSize(25);
            mShowPriceTv.setText(CurrencyLabels.pointsLabel);
            mShowPriceTv.setTextSize(14);
            flagTypeIv.setText(CurrencyLabels.pointsLabel + "商品");
            flagTypeIv.setBackgroundResource(R.color.product_detail_jifenshop_bg);
            platformTypeIv.setText(R.string.prod_use_selfrun_flag);

            primeCostTv.setText(mProdShopDetailsEntity.getPrice() + "元");
            // 中划线
            primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            primeCostTv.getPaint().setAntiAlias(true);
        } else if (whereComeType.equals(NOWBUY_COME)) {// 抢购商品
            // Flash sale runs in this order: store block (inflated above), then the address block
            // and isComeStore for send_type 1, then panic_buy_price over the struck-through list
            // price.
            setShopStoreInfo();
            if (mProdShopDetailsEntity.getSend_type() == 1) {
                isComeStore = true;
                gpsAddressInfo();
            }

            mShowPriceTv.setText(mProdShopDetailsEntity.getPanic_buy_price());

            primeCostTv.setText(mProdShopDetailsEntity.getPrice() + "元");
            // 中划线
            primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            primeCostTv.getPaint().setAntiAlias(true);
            // 优惠券
            platformTypeIv.setText(R.string.prod_use_coupon_flag);
            flagTypeIv.setText("抢购商品");
            flagTypeIv.setBackgroundResource(R.color.product_detail_qgshop_bg);
        } else {// 普通商品
            // Normal product shows the discount price over the struck-through list price.
            // send_type 1 is the in-store experience with the single button and the address block;
            // any other send_type gets the two-button layout.
            mShowPriceTv.setText(mProdShopDetailsEntity.getDiscount_price());

            primeCostTv.setText(mProdShopDetailsEntity.getPrice() + "元");
            // 中划线
            primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            primeCostTv.getPaint().setAntiAlias(true);
            // 优惠券
            platformTypeIv.setText(R.string.prod_use_coupon_flag);
            if (mProdShopDetailsEntity.getSend_type() == 1) {// 到店体验
                isComeStore = true;
                shopBuyBtnTv.setVisibility(View.VISIBLE);
                twoBtnLayout.setVisibility(View.GONE);
                flagTypeIv.setText("到店体验");
                flagTypeIv.setBackgroundResource(R.color.product_detail_daodiantiyan_bg);
                gpsAddressInfo();
            } else {
                shopBuyBtnTv.setVisibility(View.GONE);
                twoBtnLayout.setVisibility(View.VISIBLE);

            }
            setShopStoreInfo();
        }
        // Default shipping text. For send_type 1 it is overwritten further down by the distance
        // text in flash-sale and normal modes.
        if (mProdShopDetailsEntity.getShipping_fee() == 0) {
            freeShippingTv.setText("免运费");
        } else {
            freeShippingTv.setText("运费"
                    + mProdShopDetailsEntity.getShipping_fee() + "元");
        }
        // Flash-sale stock is panic_onhand minus panic_saled_count. For example, 50 and 12 give
        // 还剩38件, and the same 38 appears in the button.
        if (whereComeType.equals(NOWBUY_COME)) {
            soldShopTv.setText("已售"
                    + mProdShopDetailsEntity.getPanic_saled_count()
                    + "件");
            leftCountTv.setText("还剩"
                    + (mProdShopDetailsEntity.getPanic_onhand() - mProdShopDetailsEntity
                    .getPanic_saled_count()) + "件");

            shopBuyBtnTv.setText("立即抢购(还剩"
                    + (mProdShopDetailsEntity.getPanic_onhand() - mProdShopDetailsEntity
                    .getPanic_saled_count()) + "件)");
            if (mProdShopDetailsEntity.getSend_type() == 1) {

                freeShippingTv.setText(MiscUtils.formatDistance(
                        Double.valueOf(AmountDefaults.defaultRate)
                                .doubleValue(),
                        Double.valueOf(AmountDefaults.defaultAmount)
                                .doubleValue(),
                        Double.valueOf(mProdShopDetailsEntity.getLongitude())
                                .doubleValue(), Double
                                .valueOf(
                                        mProdShopDetailsEntity
                                                .getLatitude()).doubleValue())
                        + "之内");
            }

        } else if (whereComeType.equals(JIFEN_COME)) {
            // Points and normal modes use onhand, with -1 shown as 9999. Only points mode and
            // in-store normal products write the stock into the buy button text.
            soldShopTv.setText("已售" + mProdShopDetailsEntity.getSale_count() + "件");
            if (mProdShopDetailsEntity.getOnhand() == -1) {
                leftCountTv.setText("还剩9999件");
                shopBuyBtnTv.setText(CurrencyLabels.pointsLabel + "购买(还剩9999件)");
            } else {
                leftCountTv.setText("还剩" + mProdShopDetailsEntity.getOnhand() + "件");
                shopBuyBtnTv.setText(CurrencyLabels.pointsLabel + "购买(还剩"
                        + mProdShopDetailsEntity.getOnhand() + "件)");
            }

        } else {
            soldShopTv.setText("已售" + mProdShopDetailsEntity.getSale_count() + "件");
            if (mProdShopDetailsEntity.getOnhand() == -1) {
                leftCountTv.setText("还剩9999件");
            } else {
                leftCountTv.setText("还剩" + mProdShopDetailsEntity.getOnhand() + "件");
            }
            if (mProdShopDetailsEntity.getSend_type() == 1) {
                freeShippingTv.setText(MiscUtils.formatDistance(Double.valueOf(
                                AmountDefaults.defaultRate).doubleValue(),
                        Double.valueOf(AmountDefaults.defaultAmount)
                                .doubleValue(),
                        Double.valueOf(mProdShopDetailsEntity.getLongitude())
                                .doubleValue(), Double.valueOf(
                                mProdShopDetailsEntity.getLatitude())
                                .doubleValue())
                        + "之内");
                if (mProdShopDetailsEntity.getOnhand() == -1) {
                    shopBuyBtnTv.setText("立即预约(还剩9999件)");
                } else {
                    shopBuyBtnTv.setText("立即预约(还剩"
                            + mProdShopDetailsEntity.getOnhand() + "件)");
                }
            }

        }

    }

    /**
     * Builds a fresh bottom popup on every call. It shows the product image, the price and stock
     * for the current mode, and a quantity label, then one row of selectable subs per attribute
     * node. Selections persist across popups in checkAttrMap, while attrAllTvMap is refilled with
     * the new views.
     */
    private void setBuyPopWindow() {
        // 加载布局文件
        View sharePopView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_commodity_attribute, null);

        popupWindow = new PopupWindow(sharePopView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View attr_popwindow_layout = (View) sharePopView
                .findViewById(R.id.attr_popwindow_layout);// 点击消失的布局
        ImageView prod_show_img = (ImageView) sharePopView
                .findViewById(R.id.prod_show_img);// 商品图片
        ImageView close_exit_iv = (ImageView) sharePopView
                .findViewById(R.id.close_exit_iv);// 关闭
        TextView prod_money_tv = (TextView) sharePopView
                .findViewById(R.id.prod_money_tv);// 商品价格
        TextView prod_stock_tv = (TextView) sharePopView
                .findViewById(R.id.prod_stock_tv);
        TextView submit_tv = (TextView) sharePopView
                .findViewById(R.id.submit_tv);
        ImageView redImageView = (ImageView) sharePopView
                .findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) sharePopView
                .findViewById(R.id.addImageView);

        buyNumber = (TextView) sharePopView.findViewById(R.id.buy_Number);
        // 购买数量
        buyNumber.setText(mBuyCount + "");

        // The backdrop, close button, plus, minus and submit controls each get a new
        // ProdDetailsClickListener bound to this activity.
        attr_popwindow_layout
                .setOnClickListener(new ProdDetailsClickListener(this));
        close_exit_iv.setOnClickListener(new ProdDetailsClickListener(this));
        addImageView.setOnClickListener(new ProdDetailsClickListener(this));
        redImageView.setOnClickListener(new ProdDetailsClickListener(this));
        submit_tv.setOnClickListener(new ProdDetailsClickListener(this));
        LinearLayout dynamicAddLayout = (LinearLayout) sharePopView
                .findViewById(R.id.dynamicAddLayout);
        RelativeLayout layout = (RelativeLayout) sharePopView
                .findViewById(R.id.animation_display_layout);

        // The slide-in animation is attached to the inner layout, so only that part animates while
        // the popup appears.
        Animation popinAnimation = AnimationUtils.loadAnimation(
                sharePopView.getContext(), R.anim.shopwindow_translate_in);
        layout.setAnimation(popinAnimation);
        // 商品图片
        mImageLoader.display(prod_show_img, mProdShopDetailsEntity.getSmall_image());
        // Stock and price for the popup. Non-group-buy items depend on the entry mode; group-buy
        // items always use onhand and discount_price. An onhand of 0 swaps the submit button to
        // the sold-out background, and -1 is shown as 9999.
        if (mProdShopDetailsEntity.getGroup_buy() == 0) {// 非团购商品
            if (whereComeType.equals(NOWBUY_COME)) {
                prod_stock_tv.setText("库存"
                        + (mProdShopDetailsEntity.getPanic_onhand() - mProdShopDetailsEntity
                        .getPanic_saled_count()) + "件");
            } else {
                if (mProdShopDetailsEntity.getOnhand() == -1) {
                    prod_stock_tv.setText("库存9999件");
                } else {
                    if (mProdShopDetailsEntity.getOnhand() == 0) {
                        submit_tv.setBackgroundResource(R.drawable.css_find_prod_noprod_btn);
                    }
                    prod_stock_tv.setText("库存"
                            + mProdShopDetailsEntity.getOnhand() + "件");
                }
            }
            if (whereComeType.equals(JIFEN_COME)) {
                buyMoney = mProdShopDetailsEntity.getJfcount();
                prod_money_tv
                        .setText(buyMoney + CurrencyLabels.pointsLabel);
            } else if (whereComeType.equals(NOWBUY_COME)) {
                buyMoney = mProdShopDetailsEntity.getPanic_buy_price();
                prod_money_tv.setText("¥" + buyMoney);
            } else {
                buyMoney = mProdShopDetailsEntity.getDiscount_price();
                prod_money_tv.setText("¥" + buyMoney);
            }
        } else {// 团购商品
            if (mProdShopDetailsEntity.getOnhand() == -1) {
                prod_stock_tv.setText("库存9999件");
            } else {
                if (mProdShopDetailsEntity.getOnhand() == 0) {
                    submit_tv
                            .setBackgroundResource(R.drawable.css_find_prod_noprod_btn);
                }
                prod_stock_tv.setText("库存"
                        + mProdShopDetailsEntity.getOnhand() + "件");

            }
            buyMoney = mProdShopDetailsEntity.getDiscount_price();
            prod_money_tv.setText("¥" + buyMoney);

        }

        // One row per attribute node, tagged with its index. Each sub becomes a TextView inside a
        // wrapping NewLineViewGroup.
        List<AttrNodeEntity> attrNodes = mProdShopDetailsEntity.getAttrs();
        for (int i = 0; i < attrNodes.size(); i++) {
            final AttrNodeEntity node = attrNodes.get(i);
            LayoutInflater inflater = LayoutInflater.from(sharePopView
                    .getContext());
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                    R.layout.find_prods_details_attribute, null);
            linearLayout.setTag(Integer.valueOf(i));
            TextView typeTextName = (TextView) linearLayout
                    .findViewById(R.id.typeTextName);
            NewLineViewGroup newLineViewGroup = (NewLineViewGroup) linearLayout
                    .findViewById(R.id.displayChildViewGroup);
            newLineViewGroup.setTopBottomMargin(10);
            typeTextName.setText(node.getName());

            List<Sub> subs = node.getSub();
            List<TextView> lTextViews = new ArrayList<TextView>();
            for (int j = 0; j < subs.size(); j++) {
                TextView childTextView = new TextView(mContext);
                childTextView.setText(subs.get(j).name);
                childTextView.setTextColor(getResources().getColor(
                        R.color.gray_71));
                childTextView
                        .setBackgroundResource(R.drawable.cs_black_round_normal);
                // 如果checkAttrMap已有选中值
                if (checkAttrMap.size() != 0 && !isFirstSelect) {
                    // Restores an earlier choice: the sub whose id matches the one stored for this
                    // node's id is highlighted in white on yellow. Subs with no stored match stay
                    // gray.
                    for (Map.Entry<String, Sub> entry : checkAttrMap.entrySet()) {
                        final Sub sub = entry.getValue();
                        // 如果有值
                        if (node.getId().equals(entry.getKey())) {
                            // 如果值返回相同的
                            if (sub.id.equals(subs.get(j).id)) {
                                childTextView.setTextColor(getResources()
                                        .getColor(R.color.white));
                                childTextView
                                        .setBackgroundResource(R.drawable.cs_yellow_round_pressed);
                            }
                        }
                    }
                } else {
                    // On the first popup, or with nothing stored yet, the first sub of each node
                    // is highlighted and stored as that node's choice. For example, a node with
                    // subs red and blue starts with red selected.
                    if (j == 0) {
                        childTextView.setTextColor(getResources().getColor(
                                R.color.white));
                        childTextView
                                .setBackgroundResource(R.drawable.cs_yellow_round_pressed);
                        checkAttrMap.put(node.getId(), node.getSub().get(j));
                    }
                }

                // 设置textView的文字大小
                childTextView
                        .setTextSize(DensityUtils.pxToSp(
                                mContext,
                                DensityUtils.dpToPx(
                                        mContext,
                                        14)));
                newLineViewGroup.addView(childTextView);

                // 保存所有的TextView 主要用于判断选中与取消选中
                lTextViews.add(childTextView);
                // 设置一个点击监听器 根据规格进行赋值，
                AttrItemClickListener clickListener = new AttrItemClickListener(
                        this);
                // The listener is stored as the view's tag so the loop below can get it back from
                // the view list and give it the node list, the node index i and the sub index j.
                childTextView.setTag(clickListener);
                childTextView.setOnClickListener(clickListener);
            }
            for (int j = 0; j < lTextViews.size(); j++) {
                AttrItemClickListener tag = (AttrItemClickListener) lTextViews
                        .get(j).getTag();
                tag.setAttrNodes(attrNodes);
                tag.setAttrIndex(i);
                tag.setSubIndex(j);
            }
            // Keyed by node id, so an entry left from an earlier popup is replaced by this popup's
            // views.
            attrAllTvMap.put(attrNodes.get(i).getId(), lTextViews);
            dynamicAddLayout.addView(linearLayout);

        }

        // Shown at the bottom of the activity's parent view only after every attribute row has
        // been added.
        popupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the page from mProdShopDetailsEntity and does nothing while it is null. The group-buy
     * split runs last because those methods write the prices, badge and buttons.
     */
    private void setProdDetailsInfo() {
        if (mProdShopDetailsEntity != null) {
            mainContentlayout.setVisibility(View.VISIBLE);
            // 是否收藏
            if (mProdShopDetailsEntity.getCollect_flag().endsWith("1")) {
                displayCollectIv
                        .setImageResource(R.drawable.cs_pro_collection_collected);
            }
            // 购物车中包含商品数量
            if (mProdShopDetailsEntity.getCart() != 0) {
                cartCountNumber = mProdShopDetailsEntity.getCart();
                cartNumberTv.setVisibility(View.VISIBLE);
                cartNumberTv.setText(MiscUtils.formatBadgeCount(cartCountNumber));
            }
            String[] images = null;
            // With at least one image, the pager gets an adapter and the counter starts at 1 of N,
            // for example 1 and 5. onPageSelected then updates the first number.
            if (mProdShopDetailsEntity.getImages().length > 0) {
                FragmentManager fragment = getSupportFragmentManager();
                images = mProdShopDetailsEntity.getImages();
                mShopsDeatailsAdapter = new FindShopsDetailsAdapter(fragment,
                        images);
                mPhotoViewPager.setAdapter(mShopsDeatailsAdapter);
                pictureAddTv.setText("1");
                pictureCountTv.setText(mProdShopDetailsEntity.getImages().length
                        + "");
            }
            // 质量 服务 性价比
            FindProdShopDetailsEntity.CommentScores scores = mProdShopDetailsEntity
                    .getComment_scores();
            // Scores are rounded with NumberUtils.roundTo2 and replace the four zero placeholders
            // in the same order: quality, service, performance, logistics.
            if (scores != null) {
                mQualityList.clear();
                mQualityList.add("质量不错(" + NumberUtils.roundTo2(scores.getQuality())
                        + ")");
                mQualityList.add("服务态度好("
                        + NumberUtils.roundTo2(scores.getService()) + ")");
                mQualityList.add("性价比("
                        + NumberUtils.roundTo2(scores.getPerformance()) + ")");
                mQualityList.add("物流速度快("
                        + NumberUtils.roundTo2(scores.getLogistics()) + ")");
                mQualityServeAdapter.notifyDataSetChanged();
            }
            // 评论
            List<ProdDetailsCommentEntity> mCommentEntities = mProdShopDetailsEntity
                    .getComments();
            // Only the first comment is shown; with none, the whole discussion block is hidden.
            if (mCommentEntities != null && mCommentEntities.size() > 0) {
                noCommentTv.setVisibility(View.GONE);
                final ProdDetailsCommentEntity commentInfo = mProdShopDetailsEntity
                        .getComments().get(0);
                mImageLoader.display(discussHeadImg, commentInfo.getHeadimage());
                discussNickeName.setText(PhoneValidator.maskPhone(commentInfo
                        .getNickname()));
                discussTimeTv.setText(commentInfo.getTime());
                discussCountGrade.setText(commentInfo.getScore() + "分");
                mImageLoader.display(iv_level, commentInfo.getLevel_pic());
                if (!StringUtils.isEmpty(commentInfo.getMedal_pic())) {
                    iv_modetrod.setVisibility(View.VISIBLE);
                    mImageLoader.display(iv_modetrod, commentInfo.getMedal_pic());
                } else {
                    iv_modetrod.setVisibility(View.GONE);
                }
                // The score is halved for the rating bar, so a score of 9 gives 4.5 stars.
                // Float.valueOf needs a numeric score.
                discussRatingBar.setRating(Float.valueOf(commentInfo
                        .getScore()) / 2);

                discussInfoTv.setText(commentInfo.getContent());
                // Gets the first comment's thumbnail and full picture lists, with a quarter of the
                // screen width as the last argument.
                CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(
                        mContext,
                        mProdShopDetailsEntity.getComments().get(0)
                                .getThb_pictures(),
                        mProdShopDetailsEntity.getComments().get(0)
                                .getPictures(),
                        mAppcation.screenWidth / 4);
                discussShowPicture.setAdapter(commentPictureAdapter);

                // The more-comments link carries the total comment_count, not just the one comment
                // shown.
                moreCommentTv.setText("更多评论("
                        + mProdShopDetailsEntity.getComment_count()
                        + ")");
                // Both the avatar and the nickname get listeners built around the same first
                // comment.
                discussHeadImg
                        .setOnClickListener(new CommentUserClickListener(this,
                                commentInfo));
                discussNickeName.setOnClickListener(new CommentAuthorClickListener(this, commentInfo));
            } else {
                discussLayout.setVisibility(View.GONE);
            }
            // The graphic-details link is shown only when image_desc is non-null and non-empty.
            if (null != mProdShopDetailsEntity.getImage_desc()
                    && mProdShopDetailsEntity.getImage_desc().size() > 0) {
                lookGrapDetailsTv.setVisibility(View.VISIBLE);
            } else {
                lookGrapDetailsTv.setVisibility(View.GONE);
            }
            // 判断是否是推荐商品
            if (mProdShopDetailsEntity.getRecommended() == 1) {
                recommendIv.setVisibility(View.VISIBLE);
            } else {
                recommendIv.setVisibility(View.GONE);
            }
            infoTitleTv.setText(mProdShopDetailsEntity.getName());
            // 判断是否是团购商品
            if (mProdShopDetailsEntity.getGroup_buy() == 0) {// 非团购

                isNotGroupBuying();

            } else {// 是团购

                isGroupBuying();

            }

        }

    }

    /**
     * 店铺详情
     */
    private void setShopStoreInfo() {
        // Writes the store name, the three store scores with 分 appended, and the store avatar.
        // setStoreDetailsInfo must have run first.
        storeNameTv.setText(mProdShopDetailsEntity.getShopname());
        productDescriptionTv.setText(mProdShopDetailsEntity
                .getCom_quality_score() + "分");
        logisticsServiceTv.setText(mProdShopDetailsEntity
                .getCom_logistics_score() + "分");
        serviceAttitudeTv.setText(mProdShopDetailsEntity
                .getCom_service_score() + "分");
        mImageLoader.display(stroeNameIv, mProdShopDetailsEntity.getHeadimage());
    }

    /**
     * 店铺信息
     */
    private void setStoreDetailsInfo() {

        // Inflates store_info_view, which can happen only once, and binds the store-block views.
        // The two icons get ShopDetailsClickListener and ShopPhoneClickListener.
        storeInfoView.inflate();
        storeNameTv = (TextView) findViewById(R.id.store_name_tv);
        productDescriptionTv = (TextView) findViewById(R.id.product_description_tv);
        logisticsServiceTv = (TextView) findViewById(R.id.logistics_service_tv);
        serviceAttitudeTv = (TextView) findViewById(R.id.service_attitude_tv);
        prodGgIv = (ImageView) findViewById(R.id.prod_gg_iv);
        prodCallIv = (ImageView) findViewById(R.id.prod_call_iv);
        stroeNameIv = (ImageView) findViewById(R.id.stroe_name_iv);

        prodGgIv.setOnClickListener(new ShopDetailsClickListener(this));
        prodCallIv.setOnClickListener(new ShopPhoneClickListener(this));

    }

    @Override
    protected void dispatchNetResponse(String url, int operation,
                                       String requestResultJson, Object model) {
        // Handles responses by operation code after the base class has seen them. Here url carries
        // the status, and 500 is the success value in every case.
        super.dispatchNetResponse(url, operation, requestResultJson, model);
        switch (operation) {
            // Uncollect result. Success resets collect_flag to 0 and the icon to the selector, so
            // the next collect click sends a collect request instead.
            case 1794: // 取消收藏的商品
                cancelProgressDialog();
                if ("500".equals(url)) {
                    ViewInject.toast("取消收藏成功");
                    //网上商家收(0-未收藏,1-已收藏)
                    if (null != mProdShopDetailsEntity) {
                        mProdShopDetailsEntity.setCollect_flag("0");
                        displayCollectIv
                                .setImageResource(R.drawable.cs_pro_collection_selector);
                    }
                } else {
                    if (null != model) {
                        ViewInject.toast(model.toString());
                    } else {
                        ViewInject.toast("取消收藏失败");
                    }
                }
                break;
            // Collect result. Success sets collect_flag to 1 and the collected icon; a failure
            // with a null model shows nothing.
            case 1795: // 收藏商品
                cancelProgressDialog();
                if ("500".equals(url)) {
                    ViewInject
                            .toast(getString(R.string.toast_collect_success));
                    // 网上商家收(0-未收藏,1-已收藏)
                    if (null != mProdShopDetailsEntity) {
                        mProdShopDetailsEntity.setCollect_flag("1");
                        displayCollectIv
                                .setImageResource(R.drawable.cs_pro_collection_collected);
                    }
                } else if (null != model) {
                    ViewInject.toast(model.toString());
                }
                break;

            // Detail result. The msg field of the JSON holds the product, which
            // GsonUtils.fromJson3 parses before it is rendered. A JSONException is only printed,
            // leaving the page unfilled. On failure, the empty layout shows error type 5 with the
            // model text when present.
            case 4129: // 商品详情
                cancelProgressDialog();
                if ("500".equals(url)) {
                    try {
                        JSONObject jsonObject = new JSONObject(
                                requestResultJson);
                        String msg = jsonObject.getString("msg");
                        mProdShopDetailsEntity = GsonUtils.fromJson3(msg,
                                FindProdShopDetailsEntity.class);
                        setProdDetailsInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    emptylayout.setVisibility(View.VISIBLE);
                    if (null != model) {
                        emptylayout
                                .setErrorType(5,
                                        model.toString());
                    } else {
                        emptylayout.setErrorType(
                                5,
                                null);
                    }
                }
                break;
            case 4130: // 添加购物车
                // Add-to-cart result. The url string is parsed with Integer.valueOf and switched
                // on; codes other than 500, 502 and 503 do nothing.
                switch (Integer.valueOf(url)) {
                    case 500:
                        // The badge is made visible when the count was 0 before this add.
                        if (cartCountNumber == 0) {
                            cartNumberTv.setVisibility(View.VISIBLE);
                        }
                        try {
                            JSONObject object = new JSONObject(requestResultJson);
                            String msg = object.getString("msg");
                            // msg is itself a JSON string, so it is parsed again to read
                            // add_count. For example, a badge of 3 with add_count 2 becomes 5. If
                            // parsing fails the count stays the same, but the badge text and the
                            // success toast still follow.
                            JSONObject cartObject = new JSONObject(msg);
                            int add_count = cartObject.getInt("add_count");
                            if (add_count != 0) {
                                cartCountNumber = cartCountNumber + add_count;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        cartNumberTv.setText(MiscUtils.formatBadgeCount(cartCountNumber));
                        ViewInject.toast("添加购物车成功!");
                        break;
                    case 502:

                        ViewInject.toast("库存数量不够!");
                        break;
                    case 503:

                        ViewInject.toast("接口异常!");
                        break;
                }
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        // The Intent must carry extras. PROD_ID_KEY gives the id unless intent.detailId is present
        // and not blank.
        mShopId = getIntent().getExtras().getString(PROD_ID_KEY);
        String id = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isBlank(id)) {
            mShopId = id;
        }
        whereComeType = getIntent().getExtras().getString(WHERE_COME_IN);
        if (null == whereComeType) {
            whereComeType = NORMAL_COME;
        }
        // Placeholder scores, so the grid has four items before the detail arrives. initWidget
        // builds its adapter from this list, so this must run first.
        mQualityList = new ArrayList<String>();
        mQualityList.add("质量不错(0" + ")");
        mQualityList.add("服务态度好(0" + ")");
        mQualityList.add("性价比(0" + ")");
        mQualityList.add("物流速度快(0" + ")");

    }

    @Override
    public void initWidget() {
        int w = mAppcation.screenWidth;
        // The pager area keeps a 640:440 ratio to the screen width. For example, 1080 px wide
        // gives 1080*440/640 = 742 px high after integer division.
        int h = w * 440 / 640;
        // 为viewpage设定尺寸
        shopAdLayout.setLayoutParams(new LinearLayout.LayoutParams(w, h));

        mPhotoViewPager.setOnPageChangeListener(this);

        mQualityServeAdapter = new QualityAdapter(mQualityList, mContext);
        qualityGridView.setAdapter(mQualityServeAdapter);

        // shareId 80 hides the product introduction link; the graphic-details case then adds the
        // description to its bundle instead.
        if (80 == AppConfig.shareId) {
            productIntroduceTv.setVisibility(View.GONE);
        }

        // The detail request is sent last, after the adapter and the page listener exist.
        getShopDetailsThread();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Pages are zero-based, so page 0 shows 1.
        pictureAddTv.setText(String.valueOf(index + 1));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_find_prods_details_layout);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Requires login. Opens a chat with the product's owner, using the owner's user id,
            // head image and nickname as a PERSON sender.
            case R.id.call_phone_iv:
                if (isLogined()) {
                    if (null != mProdShopDetailsEntity) {
                        Intent bbt = new Intent(ProdDetailsActivity.this, ChatMsgWindowActivity.class);
                        ChatGroupMsgEntity entity = new ChatGroupMsgEntity();
                        entity.setSenderId(mProdShopDetailsEntity.getUserid());
                        entity.setSenderIcon(mProdShopDetailsEntity.getHeadimage());
                        entity.setSenderName(mProdShopDetailsEntity.getNickname());
                        entity.setSenderType(IMMsgFromType.PERSON.getOrder());
                        bbt.putExtra("KEY_CHATGROUPMSGENTITY", entity);
                        startActivity(bbt);
                    }
                }
                break;
            // For non-group-buy items, buyType becomes 4 for flash sale or 3 for points, and
            // otherwise keeps its previous value. In-store products go to ToStoreOrderActivity
            // unless panic_buy is 1 and nothing is left; for example, panic_onhand 20 and
            // panic_saled_count 20 give 0 and a sold-out toast. All other products open the popup.
            case R.id.shop_buy_btn_tv:// 去购买
                if (mProdShopDetailsEntity.getGroup_buy() == 0) {// 非团购
                    if (whereComeType.equals(NOWBUY_COME)) {// 立即抢购
                        buyType = 4;
                    } else {
                        if (whereComeType.equals(JIFEN_COME)) {// 积分购买
                            buyType = 3;
                        }
                    }
                    if (isComeStore) {
                        if ("1".equals(mProdShopDetailsEntity.getPanic_buy())) {
                            if (mProdShopDetailsEntity.getPanic_onhand() - mProdShopDetailsEntity.getPanic_saled_count() <= 0) {
                                ViewInject.toast("该商品已售完!");
                                return;
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("to_store_flag",
                                mProdShopDetailsEntity);
                        showActivity(ProdDetailsActivity.this,
                                ToStoreOrderActivity.class, bundle);
                    } else {
                        setBuyPopWindow();
                    }

                } else {// 去团购
                    isGroupBuyingToIntent();
                }
                break;
            // Both buttons set buyType before the popup is built: 2 for add to cart, 1 for buy
            // now.
            case R.id.add_cart_iv: // 添加购物车
                buyType = 2;
                setBuyPopWindow();
                break;
            case R.id.now_buy_iv: // 立即购买
                buyType = 1;
                setBuyPopWindow();
                break;
            // Passes the raw description to ProdIntroduceActivity under prod_introduce.
            case R.id.product_introduce_tv:// 商品介绍
                Bundle introBd = new Bundle();
                introBd.putString("prod_introduce",
                        mProdShopDetailsEntity.getDescription());
                showActivity(this, ProdIntroduceActivity.class, introBd);

                break;
            // image_desc is cast to Serializable so it can go into the Bundle. Under shareId 80,
            // the description is also added as img_desc.
            case R.id.look_graphic_details_tv: // 图文详情
                Bundle bdGraphic = new Bundle();
                bdGraphic.putSerializable("img_array",
                        (Serializable) mProdShopDetailsEntity.getImage_desc());
                if (80 == AppConfig.shareId) {
                    bdGraphic.putString("img_desc", mProdShopDetailsEntity.getDescription());
                }
                showActivity(this, ProdGraphicDetailsActivity.class,
                        bdGraphic);

                break;
            // The comment block and the more link both open the full comment list. They pass the
            // product id as a string and the whole entity as header data.
            case R.id.discuss_layout: // 评论
            case R.id.more_comment_tv: // 更多评论
                Bundle bundle = new Bundle();
                bundle.putString("prod_id", mProdShopDetailsEntity.getId() + "");
                bundle.putSerializable("comment_head_type", mProdShopDetailsEntity);
                showActivity(ProdDetailsActivity.this,
                        ProdDetailsCommentActivity.class, bundle);
                break;
            case R.id.return_btn:// 返回
                finish();
                break;
            case R.id.display_shopcart_view: // 购物车
                // Opens the cart only when the detail has loaded and the user is logged in.
                // isLogined is checked second, so no login screen opens before the detail loads.
                if (mProdShopDetailsEntity != null && isLogined()) {
                    showActivity(ProdDetailsActivity.this, CartActivity.class);
                }
                break;
            case R.id.display_share_img: // 分享

                if (mProdShopDetailsEntity != null && isLogined()) {
                    // The share passes the shop name, description, image list, the value 1, the
                    // user id, the product id and a URL that PageUrls builds from the product id
                    // and user id.
                    String url = PageUrls.getProductUrl(mProdShopDetailsEntity.getId() + "", mLoginBean.id);
                    List<String> imgPaths = Arrays.asList(mProdShopDetailsEntity.getImages());
                    ShareManager.getInstance().shareImages(
                            ProdDetailsActivity.this,
                            mProdShopDetailsEntity.getShopname(),
                            mProdShopDetailsEntity.getDescription(), imgPaths,
                            1, mLoginBean.id, String.valueOf(mProdShopDetailsEntity.getId()), url);
                }
                break;
            case R.id.display_collect_img: // 收藏

                // Toggles collection. A collect_flag of 1 sends the delete request; any other
                // value sends the collect request. The icon and flag change only in the 1794 and
                // 1795 cases of dispatchNetResponse, not here.
                if (isLogined() && mProdShopDetailsEntity != null) {
                    if (mProdShopDetailsEntity.getCollect_flag().equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(
                                ProdDetailsActivity.this,
                                1,
                                mProdShopDetailsEntity.getId() + "",
                                mLoginBean.id);
                    } else {
                        CommonRequestHelper
                                .collection(ProdDetailsActivity.this,
                                        mProdShopDetailsEntity.getId(),
                                        1,
                                        mLoginBean.id);
                    }
                }

                break;

        }
    }

}
