/*
 * Builds the user's "mine" tab: it shows the stored user's profile, sends each clickable row to
 * its screen, and draws count badges. initData loads the LoginBean that mUserPreference holds
 * under "APP_USER_KEY". initWidget and setPersonInfo render that user. onStart starts an
 * IndexMineCountTask on a new thread when a user is stored. A response with request code 20481 and
 * status "500" fills myCountBean and updates the badges; it also copies the level and sign fields
 * into mLoginBean, saves the user back and redraws the profile.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.CartActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.MineCollectActivity;
import com.ralnevio.zhihuijia.activity.MineCouponActivity;
import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;
import com.ralnevio.zhihuijia.activity.MoreActivity;
import com.ralnevio.zhihuijia.activity.MyIssueActivity;
import com.ralnevio.zhihuijia.activity.MyMoneyActivity;
import com.ralnevio.zhihuijia.activity.MyOneShoppingActivity;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.StoreEnterActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderListActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.MyCountBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.view.CircleImageView;

/**
 * The ids that widgetClick switches on are all declared below with click = true. The plain fields
 * hold the current user, the last count data, one reused Intent and the local broadcast plumbing.
 */
public class IndexMineFragment extends BaseFragment {

    /**
     * 登录
     */
    @BindView(id = R.id.my_login_tv)
    TextView myLoginTv;
    /**
     * 自己设置头像
     */
    @BindView(click = true, id = R.id.head_parent_rl)
    private RelativeLayout headParentRl;
    /**
     * 待付款
     */
    @BindView(click = true, id = R.id.payment_item)
    private RelativeLayout paymentItemLl;
    /**
     * 待发货
     */
    @BindView(click = true, id = R.id.loadsend_item)
    private RelativeLayout loadsendItemLl;
    /**
     * 待收货
     */
    @BindView(click = true, id = R.id.loadreceive_item)
    private RelativeLayout loadreceiveItemLl;
    /**
     * 已完成
     */
    @BindView(click = true, id = R.id.endreceive_item)
    private RelativeLayout endreceiveItemLl;
    /**
     * 取消
     */
    @BindView(click = true, id = R.id.cancel_item)
    private RelativeLayout cancelLayout;
    /**
     * 外卖订单
     */
    @BindView(click = true, id = R.id.my_takeaywayorder_item)
    private RelativeLayout myTakeawayOrderItem;
    /**
     * 外卖 - 小圆点
     */
    @BindView(id = R.id.takeaway_ordernumber_tv)
    private TextView takeawayOrdernumberTv;
    /**
     * 1元购 - 小圆点
     */
    @BindView(id = R.id.oneshop_ordernumber_tv)
    private TextView oneshopOrdernumberTv;
    /**
     * 签到
     */
    @BindView(click = true, id = R.id.my_sign_tv)
    TextView mySignTv;
    /**
     * 签到天数
     */
    @BindView(id = R.id.sign_number_day)
    private TextView signNumberDayTv;
    /**
     * 我的个人信息
     */
    @BindView(id = R.id.my_self_info)
    LinearLayout mySelfInfo;
    /**
     * 头像
     */
    @BindView(id = R.id.my_head_img)
    CircleImageView myHeadImg;
    /**
     * 昵称
     */
    @BindView(id = R.id.nick_name_tv)
    private TextView nickNameTv;
    /**
     * 男女
     */
    @BindView(id = R.id.sex_img)
    private ImageView sexImage;
    /**
     * 地址
     */
    @BindView(id = R.id.mine_address_tv)
    private TextView addressTv;
    /**
     * 经验值
     */
    @BindView(id = R.id.mine_jy_label)
    private TextView jy_label;
    /**
     * 经验值进度
     */
    @BindView(id = R.id.mine_jy_progressbar)
    private ProgressBar jyProgressbar;
    /**
     * 等级图片
     */
    @BindView(id = R.id.level_img)
    private ImageView levelImgView;
    /**
     * 勋章图片
     */
    @BindView(id = R.id.metrol_img)
    private ImageView metrolImgView;
    /**
     * 发布
     */
    @BindView(click = true, id = R.id.my_issuce_item)
    private RelativeLayout issuceItemRl;
    /**
     * 1元购
     */
    @BindView(click = true, id = R.id.my_oneshop_item)
    private RelativeLayout myOneShopItem;
    /**
     * 优惠券
     */
    @BindView(click = true, id = R.id.my_coupon_item)
    private RelativeLayout couponItemRl;
    /**
     * 购物车
     */
    @BindView(click = true, id = R.id.my_shoppcart_item)
    private RelativeLayout shoppCartItemRl;
    /**
     * 我的收藏
     */
    @BindView(click = true, id = R.id.my_collect_item)
    private RelativeLayout collectItemRl;
    /**
     * 全部订单
     */
    @BindView(click = true, id = R.id.my_order_item)
    private RelativeLayout allOrderItemRl;
    /**
     * 待支付 -- 右边小圆点
     */
    @BindView(id = R.id.payment_number_tv)
    private TextView paymentNumberTv;
    /**
     * 待发货 -- 小圆点
     */
    @BindView(id = R.id.sendout_number_tv)
    private TextView sendoutNumberTv;
    /**
     * 待收货 -- 小圆点
     */
    @BindView(id = R.id.reveiving_number_tv)
    private TextView reveivingNumberTv;
    /**
     * 已完成--小圆点
     */
    @BindView(id = R.id.completed_number_tv)
    private TextView completedNumberTv;
    /**
     * 已取消
     */
    @BindView(id = R.id.cancel_number_tv)
    private TextView cancelNumberTv;
    /**
     * 购物车个数
     */
    @BindView(id = R.id.cart_count_number_tv)
    private TextView cartCountNumberTv;
    /**
     * 当前登录用户
     */
    LoginBean mLoginBean;
    /**
     * 加载图片工具
     */
    private ImageLoader mImageLoder = new ImageLoader();
    /**
     * 跳转
     */
    private Intent intent;
    /**
     * 本地广播的管理者
     */
    private LocalBroadcastManager mBroadcastManager;
    /**
     * 登陆退出状态监听
     */
    private BroadcastReceiver mLoginChangeBroadCast = new IndexMineLoginReceiver(this);
    /**
     * 我的积分
     */
    @BindView(click = true, id = R.id.my_jifen_item)
    private RelativeLayout my_xiaofei_item;
    /**
     * 积分标题 (上边的)
     */
    @BindView(id = R.id.jifen_title)
    private TextView jifenTitleTv;
    /**
     * 积分个数
     */
    @BindView(id = R.id.jifen_number_tv)
    private TextView jifenNumberTv;
    /**
     * 我的余额
     */
    @BindView(id = R.id.my_money_tv)
    private TextView myMoneyTv;
    /**
     * 门店入驻
     */
    @BindView(click = true, id = R.id.my_store_enter_item)
    private RelativeLayout myStoreEnterItem;
    /**
     * 更多
     */
    @BindView(click = true, id = R.id.my_more_item)
    private RelativeLayout moreItem;
    /**
     * 我的余额
     */
    @BindView(click = true, id = R.id.my_money_item)
    private RelativeLayout mMyMoneyItem;
    /**
     * 我的消费
     */
    @BindView(click = true, id = R.id.my_xiaofei_item)
    private RelativeLayout mXiaofeiItem;
    /**
     * 我的订单信息
     */
    private MyCountBean myCountBean;

    /**
     * Registers mLoginChangeBroadCast with the LocalBroadcastManager for the login-state action.
     * The manager is kept in a field so unRegisterBroadcast can remove the same receiver.
     */
    @Override
    protected void registerBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        //初始化广播过滤器
        IntentFilter mFilter = new IntentFilter();
        // Only intents with exactly this action string reach the receiver.
        mFilter.addAction("csl.loginchangstate.broadcast");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, mFilter);
    }

    @Override
    protected void unRegisterBroadcast() {
        // Uses the manager stored by registerBroadcast, so it needs that method to have run first;
        // before that, mBroadcastManager is null.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater,
                                ViewGroup group, Bundle bundle) {
        // Inflated with a null parent, so the root is not measured against a container's layout
        // params.
        return inflater.inflate(R.layout.csl_activity_tab_mine, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // A single Intent is created once and reused for every navigation in widgetClick. Each
        // case sets its target class on this same object.
        intent = new Intent();
        // Reads the stored user under "APP_USER_KEY". Null means no user is logged in, which every
        // method here treats as the logged-out state.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    protected void initWidget(View view) {
        // The title is 我的 followed by the configurable points label from CurrencyLabels.
        jifenTitleTv.setText("我的" + CurrencyLabels.pointsLabel);
        // Only signed == 1 counts as signed today. A null user or any other value shows the prompt
        // to sign.
        if (mLoginBean == null || mLoginBean.signed != 1) {
            mySignTv.setText("我要签到");
        } else {
            mySignTv.setText("今日已签到");
        }
        // With a stored user, the profile block replaces the login prompt. Without one, the
        // layout's own visibility is kept.
        if (mLoginBean != null) {   // 设置头像、性别、等级信息
            mySelfInfo.setVisibility(View.VISIBLE);
            myLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        }

        // The one-shop entry is hidden when CurrencyLabels.defaultType is 0 and shown for any
        // other value.
        if (CurrencyLabels.defaultType == 0) {
            myOneShopItem.setVisibility(View.GONE);
        } else {
            myOneShopItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置个人信息和经验值等信息
     *
     * @param loginBean
     */
    final void setPersonInfo(LoginBean loginBean) {
        // The sign state is read from mLoginBean rather than the parameter. Both callers shown
        // here pass mLoginBean itself, so the two agree.
        if (mLoginBean == null || mLoginBean.signed != 1) {
            mySignTv.setText("我要签到");
        } else {
            mySignTv.setText("今日已签到");
        }
        nickNameTv.setText(loginBean.nickname);
        // A null or empty city shows 未知 instead.
        if (loginBean.city == null || loginBean.city.equals("")) {
            addressTv.setText("未知");
        } else {
            addressTv.setText(loginBean.city);
        }
        // For example, sign_count 5 gives 已签到5天.
        signNumberDayTv.setText("已签到" + loginBean.sign_count + "天");
        mImageLoder.display(myHeadImg, loginBean.headimage);
        // With empiric 30 and empiric_max 100, the label reads 30/100 and the bar is 30% full. The
        // maximum is set before the progress so the progress is clamped against the new maximum,
        // not the old one.
        jy_label.setText(loginBean.empiric + "/" + loginBean.empiric_max);
        jyProgressbar.setMax(loginBean.empiric_max);
        jyProgressbar.setProgress(loginBean.empiric);
        mImageLoder.display(levelImgView, loginBean.level_pic);
        // 勋章
        if (StringUtils.isEmpty(loginBean.medal_pic)) {
            metrolImgView.setVisibility(View.GONE);
        } else {
            metrolImgView.setVisibility(View.VISIBLE);
            mImageLoder.display(metrolImgView, loginBean.medal_pic);
        }
        // sex 1 shows the male icon, 2 shows the female icon, and any other value hides the icon.
        if (loginBean.sex == 1) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (loginBean.sex == 2) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImage.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    protected void widgetClick(View view) {
        // isJump lets the sign case skip startActivity without returning; every other
        // login-checked case returns early instead.
        boolean isJump = true;
        // Clicks do nothing at all while isNetwork reports no connection.
        if (isNetwork()) {
            switch (view.getId()) {
                case R.id.head_parent_rl:// 点击自己设置
                    if (isLogin()) {
                        intent.setClass(mContext, MineSelfSettingActivity.class);
                    } else {
                        return;
                    }
                    break;
                // The order rows open MyOrderActivity with code 1 to 5 to select the status. Only
                // codes 1 and 2 also put isMy true on the shared intent.
                case R.id.payment_item:// 代付款
                    if (isLogin()) {
                        intent.setClass(mContext, MyOrderActivity.class);
                        intent.putExtra("isMy", true);
                        intent.putExtra("code", 1);
                    } else {
                        return;
                    }
                    break;
                case R.id.loadsend_item:// 代发货
                    if (isLogin()) {
                        intent.setClass(mContext, MyOrderActivity.class);
                        intent.putExtra("isMy", true);
                        intent.putExtra("code", 2);
                    } else {
                        return;
                    }
                    break;
                case R.id.loadreceive_item:// 代收货
                    if (isLogin()) {
                        intent.setClass(mContext, MyOrderActivity.class);
                        intent.putExtra("code", 3);
                    } else {
                        return;
                    }
                    break;
                case R.id.endreceive_item:// 已完成
                    if (isLogin()) {
                        intent.setClass(mContext, MyOrderActivity.class);
                        intent.putExtra("code", 4);
                    } else {
                        return;
                    }
                    break;
                case R.id.cancel_item:
                    if (isLogin()) {
                        intent.setClass(mContext, MyOrderActivity.class);
                        intent.putExtra("code", 5);
                    } else {
                        return;
                    }
                    break;
                // The sign page opens in WebViewActivity. The user id is formatted into the query
                // string, and the address and title are passed as the uri_key and name extras.
                case R.id.my_sign_tv:// 签到
                    if (isLogin()) {
                        intent.setClass(mContext, WebViewActivity.class);
                        String uri = String.format("https://www.portal.example/wweb_8/user_signin.php?accid=107&userid=%s", mLoginBean.id);
                        intent.putExtra("uri_key", uri);
                        intent.putExtra("name", "签到");
                    } else {
                        isJump = false;
                    }
                    break;
                case R.id.my_money_item:// 我的余额
                    if (isLogin()) {
                        intent.setClass(mContext, MyMoneyActivity.class);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_collect_item:// 我的收藏
                    if (isLogin()) {
                        intent.setClass(mContext, MineCollectActivity.class);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_shoppcart_item:// 购物车
                    if (isLogin()) {
                        intent.setClass(mContext, CartActivity.class);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_takeaywayorder_item:// 外卖订单
                    if (isLogin()) {
                        intent.setClass(mContext, TakeAwayOrderListActivity.class);
                    } else {
                        return;
                    }
                    break;
                // The win count is added only once a count response has filled myCountBean; before
                // that, no extra is added.
                case R.id.my_oneshop_item:// 1元夺宝
                    if (isLogin()) {
                        if (myCountBean != null) {
                            intent.putExtra("win_count_number", myCountBean.oneyuan);
                        }
                        intent.setClass(mContext, MyOneShoppingActivity.class);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_issuce_item:// 发布
                    if (isLogin()) {
                        intent.setClass(mContext, MyIssueActivity.class);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_coupon_item:// 现金券
                    if (isLogin()) {
                        intent.setClass(mContext, MineCouponActivity.class);
                    } else {
                        return;
                    }
                    break;
                // The points and spending pages append the user id directly to the query string
                // and reuse WebViewActivity with a matching title.
                case R.id.my_jifen_item:// 我的积分
                    if (isLogin()) {
                        String uri = "https://www.portal.example/wweb_8/jf_lottery.php?accid=107&member_id=" + mLoginBean.id;
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", uri);
                        intent.putExtra("name", "我的" + CurrencyLabels.pointsLabel);
                    } else {
                        return;
                    }
                    break;
                case R.id.my_xiaofei_item:// 我的消费
                    if (isLogin()) {
                        String uri = "https://www.portal.example/wweb_8/cost.php?accid=107&member_id=" + mLoginBean.id;
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", uri);
                        intent.putExtra("name", "我的消费");
                    } else {
                        return;
                    }
                    break;
                // Store entry and more open without a login check.
                case R.id.my_store_enter_item:// 门店入驻
                    intent.setClass(mContext, StoreEnterActivity.class);
                    break;
                case R.id.my_more_item:// 更多
                    intent.setClass(mContext, MoreActivity.class);
                    break;
            }
            // Reached for each click after the switch unless the case returned or cleared isJump.
            if (isJump) {
                startActivity(intent);
            }
        }
    }

    /**
     * 获取我的统计信息
     */
    private void getMyCountThread() {
        // Without a stored user no request is made, so the badges keep their current state.
        if (mLoginBean == null) return;
        // The count request runs on a separate thread through IndexMineCountTask, which is given
        // this fragment.
        new Thread(new IndexMineCountTask(this)).start();
    }

    /**
     * 设置我的数量统计图
     *
     * @param visable 是否显示
     * @param bean    统计数据
     */
    final void setMyCountVisibility(boolean visable, MyCountBean bean) {
        // visable false hides the badges. visable true with a null bean changes nothing.
        if (visable) {
            if (bean != null) {
                // Each order count shows its badge only when above zero, formatted by
                // MiscUtils.formatBadgeCount. Zero or a negative count hides the badge.
                if (bean.order1 > 0) { // 待付款
                    paymentNumberTv.setVisibility(View.VISIBLE);
                    paymentNumberTv.setText(MiscUtils.formatBadgeCount(bean.order1));
                } else {
                    paymentNumberTv.setVisibility(View.GONE);
                }

                if (bean.order2 > 0) { // 待发货
                    sendoutNumberTv.setVisibility(View.VISIBLE);
                    sendoutNumberTv.setText(MiscUtils.formatBadgeCount(bean.order2));
                } else {
                    sendoutNumberTv.setVisibility(View.GONE);
                }
                if (bean.order3 > 0) { // 待收货
                    reveivingNumberTv.setVisibility(View.VISIBLE);
                    reveivingNumberTv.setText(MiscUtils.formatBadgeCount(bean.order3));
                } else {
                    reveivingNumberTv.setVisibility(View.GONE);
                }
                if (bean.order4 > 0) { // 已完成
                    completedNumberTv.setVisibility(View.VISIBLE);
                    completedNumberTv.setText(MiscUtils.formatBadgeCount(bean.order4));
                } else {
                    completedNumberTv.setVisibility(View.GONE);
                }
                if (bean.order5 > 0) { // 取消
                    cancelNumberTv.setVisibility(View.VISIBLE);
                    cancelNumberTv.setText(MiscUtils.formatBadgeCount(bean.order5));
                } else {
                    cancelNumberTv.setVisibility(View.GONE);
                }
                // The cart count is shown as the plain number, without the badge formatting.
                if (bean.cart > 0) {  // 购物车
                    cartCountNumberTv.setVisibility(View.VISIBLE);
                    cartCountNumberTv.setText(String.valueOf(bean.cart));
                } else {
                    cartCountNumberTv.setVisibility(View.GONE);
                }
                // score is a string: null or exactly "0" hides it. For example, score "120" shows
                // the points label, a colon and 120.
                if (bean.score != null && !bean.score.equals("0")) {
                    jifenNumberTv.setVisibility(View.VISIBLE);
                    jifenNumberTv.setText(CurrencyLabels.pointsLabel + ":" + bean.score);
                } else {
                    jifenNumberTv.setVisibility(View.GONE);
                }
                // balance "12.5" shows 12.5 followed by the coin label. Empty, null or exactly "0"
                // hides it.
                if (!TextUtils.isEmpty(bean.balance) && !bean.balance.equals("0")) {
                    myMoneyTv.setVisibility(View.VISIBLE);
                    myMoneyTv.setText(bean.balance + CurrencyLabels.coinLabel);
                } else {
                    myMoneyTv.setVisibility(View.GONE);
                }
                // 我的外卖订单条数
                if (bean.outorder > 0) {
                    takeawayOrdernumberTv.setVisibility(View.VISIBLE);
                    takeawayOrdernumberTv.setText(bean.outorder + "");
                } else {
                    takeawayOrdernumberTv.setText(" ");
                }
                // 我的1元夺宝
                if (bean.oneyuan > 0) {
                    oneshopOrdernumberTv.setVisibility(View.VISIBLE);
                    oneshopOrdernumberTv.setText(bean.oneyuan + "");
                } else {
                    oneshopOrdernumberTv.setText(" ");
                }
            }
        } else {
            paymentNumberTv.setVisibility(View.GONE);
            sendoutNumberTv.setVisibility(View.GONE);
            reveivingNumberTv.setVisibility(View.GONE);
            reveivingNumberTv.setVisibility(View.GONE);
            cartCountNumberTv.setVisibility(View.GONE);
            completedNumberTv.setVisibility(View.GONE);
            jifenNumberTv.setVisibility(View.GONE);
            myMoneyTv.setVisibility(View.GONE);
            cancelNumberTv.setVisibility(View.GONE);
            takeawayOrdernumberTv.setVisibility(View.GONE);
            oneshopOrdernumberTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        // Each start of the fragment requests fresh counts, so coming back to this tab refreshes
        // the badges and profile.
        super.onStart();
        getMyCountThread();
    }

    /**
     * 签到
     *
     * @param signParam
     */
    private void getSign(String signParam) {
        MineRemoteRequestHelper.getSignInfo(this, signParam);
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String message, Object data) {
        // Only request code 20481 is handled, and only when status equals "500"; other codes and
        // statuses are ignored.
        switch (requestCode) {
            case 20481:
                if (status.equals("500")) {
                    // data is cast to MyCountBean, so this request code must carry that type.
                    myCountBean = (MyCountBean) data;
                    setMyCountVisibility(true, myCountBean);
                    // 同步用户信息
                    mLoginBean.empiric_max = myCountBean.empiric_max;
                    mLoginBean.empiric = myCountBean.empiric;
                    mLoginBean.empiric_min = myCountBean.empiric_min;
                    mLoginBean.level_id = myCountBean.level_id;
                    mLoginBean.level_name = myCountBean.level_name;
                    mLoginBean.level_pic = myCountBean.level_pic;
                    mLoginBean.medal_pic = myCountBean.medal_pic;
                    mLoginBean.sign_count = myCountBean.sign_count;
                    mLoginBean.signed = myCountBean.signed;
                    mLoginBean.forbid = myCountBean.forbid;
                    // The updated user is saved under the same key initData reads and set on the
                    // application, then the profile is redrawn from it.
                    mUserPreference.put("APP_USER_KEY", mLoginBean);
                    mAppcation.setLoginUser(mLoginBean);
                    setPersonInfo(mLoginBean);// 设置个人详细信息
                }
                break;
            default:
                break;
        }
    }

}
