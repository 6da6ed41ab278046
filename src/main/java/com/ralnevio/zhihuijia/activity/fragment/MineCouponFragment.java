/*
 * Lists the signed-in user's coupons of one kind, chosen by the integer under KEY_TYPE, and acts
 * on a tapped coupon by that kind: it claims the coupon, hands it back to the calling screen,
 * opens its shop, or asks to delete it. PullListHelper drives paging, and its refresh and
 * load-more callbacks both end in getCouponListData, which sends a request through
 * MineRemoteRequestHelper with this fragment as the receiver. Replies come back to
 * dispatchNetResponse, keyed by state code, which fills the list, shows an empty or error state,
 * or removes the coupon held in selbean. Every request first passes isLogined, which opens the
 * login screen when no user id is stored.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.adapter.CouponAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CouponBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;
import com.ralnevio.zhihuijia.view.listview.RefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用户中心-优惠券
 */
public class MineCouponFragment extends BaseFragment {
    /**
     * Argument keys: KEY_TYPE picks which coupons are listed and how a tap is handled,
     * KEY_USE_COUPON marks that a coupon should be returned to the caller, and KEY_SHOPID is
     * passed through to the list request.
     */
    public static final String KEY_TYPE = "state";
    public static final String KEY_USE_COUPON = "userCoupon";
    public static final String KEY_SHOPID = "shopid";
    @BindView(id = R.id.coupon_listview)
    private PullToRefreshList mRefreshLayout;
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;
    /**
     * Copied from the helper just before each list request; the helper's page index is the source
     * of truth.
     */
    private int page = 0;
    /**
     * Coupon kind from KEY_TYPE, -1 when absent. It is sent as the type in list requests, and only
     * 0, 2 and 3 give a tap any effect in itemclick.
     */
    private int ctype = 0;
    private PullListHelper mListHelper;
    private Handler mHandler = new Handler();
    /**
     * The same list instance is handed to both the helper and the adapter, so a removal here
     * followed by setList shows in both.
     */
    private List<CouponBean> mDataList;
    private LoginBean mLoginBean;
    @BindView(id = R.id.coupon_main)
    private LinearLayout mainLy;
    @BindView(id = R.id.coupon_top_icon)
    private ImageView couponTopIcon;
    /**
     * Order total in whole units. It stays 0 when the "goodsAmount" argument is missing or
     * unparseable, so then only coupons whose required money is 0 pass the check in itemclick.
     */
    private int goodsAmount = 0;
    private boolean userCoupon;//是否从支付页面点击优惠券
    private String shopid = "-1";

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with arguments.
        String goodsAmountStr = getArguments().getString("goodsAmount");
        if(!StringUtils.isEmpty(goodsAmountStr)) {
            try {
                // The cast truncates toward zero, so "25.8" becomes 25. A malformed string is
                // swallowed and leaves 0.
                goodsAmount = (int) Float.parseFloat(goodsAmountStr);
            } catch (Exception e) {
            }
        }
        ctype = getArguments().getInt(KEY_TYPE, -1);
        userCoupon = getArguments().getBoolean(KEY_USE_COUPON, false);
        shopid = getArguments().getString(KEY_SHOPID, "-1");
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mDataList = new ArrayList<>();
        // initListView uses this helper, so this code depends on the base class calling initData
        // before initWidget.
        mListHelper = new PullListHelper(mRefreshLayout);
        mListHelper.setHandler(mHandler);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initListView(parentView);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_use_btn:
                // The adapter must tag each use button with its CouponBean; the tag is cast
                // without a check.
                itemclick((CouponBean) v.getTag());
                break;
        }
    }

    /**
     * Both helper triggers lead to the same loader: load more asks for the helper's current page,
     * while refresh first resets the page to 0. The adapter is then attached and a first refresh
     * starts, so the list loads as soon as the widget is ready.
     */
    private void initListView(View v) {
        mListHelper.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCouponListData(false);
            }
        });

        mListHelper.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mListHelper.setDataList((Collection) mDataList);
        // The adapter gets ctype and userCoupon as well as the shared list.
        CouponAdapter mListItemAdapter = new CouponAdapter(mListHelper.getListView(), mDataList, ctype, userCoupon);
        // Clicks on each row's use button come back to widgetClick, which reads the coupon from
        // the view's tag.
        mListItemAdapter.setClickListener(this);
        mListHelper.setAdapter(mListItemAdapter);
        refreshData();
    }

    /**
     * Acts by ctype: 0 sends a grant request, 3 either returns the coupon to the caller or opens
     * its shop, and 2 opens a delete dialog. Any other value does nothing. selbean is set first
     * because the grant and delete replies both remove that bean from the list.
     */
    private void itemclick(CouponBean bean) {
        selbean = bean;
        if (ctype == 0) {
            getCoupon(bean.getId());
        }
        if (ctype == 3) {
            if (userCoupon) {
                String required_money = bean.getRequired_money();
                int useRequiredMoney = 0;
                if(!StringUtils.isEmpty(required_money)) {
                    try {
                        // Truncated like goodsAmount. An unparseable value counts as 0, so such a
                        // coupon passes the amount check.
                        useRequiredMoney = (int) Float.parseFloat(required_money);
                    } catch (Exception e) {
                        useRequiredMoney = 0;
                    }
                }
                // Checked before the amount. When comparing today with the coupon's start time
                // gives a negative result, a toast says the coupon is not yet in effect and
                // nothing is returned.
                if(DateUtils.compareDate(DateUtils.getCurrentDate(), bean.getFrom_time()) < 0) {
                    ViewInject.toast(mContext, "该优惠券还未生效");
                    return;
                }
                // Example: with goodsAmount 25 and a required money of "20.0", 20 <= 25, so the
                // bean goes back under "coupon" with result code 257 and the screen closes. A
                // required money of "30" instead shows the formatted message with 30.
                if(useRequiredMoney <= goodsAmount) {
                    Intent intent = new Intent();
                    intent.putExtra("coupon", bean);
                    mActivity.setResult(257, intent);
                    mActivity.finish();
                } else {
                    String desc3 = ResourceStrings.formatString(getString(R.string.coupon_item_description3), String.valueOf(useRequiredMoney));
                    ViewInject.toast(mContext, desc3);
                    return;
                }
            } else {
                // Shop type 1 picks a screen by product count: above 500 it opens the supermarket
                // screen with the bean in a bundle, and a count of exactly 500 still opens the
                // take-away screen with the bean under "item_key". Any other type opens shop
                // details with the id as a string.
                if(bean.getShoptype() == 1) {
                    int product_count = bean.getProd_count();
                    if(product_count > 500) {
                        TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                        shopBean.id = bean.getShopid();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("marekt_data", shopBean);
                        IntentUtils.startActivityWithExtras(mContext, SupermarketMainActivity.class, bundle);
                    } else {
                        TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                        shopBean.id = bean.getShopid();
                        Intent intent = new Intent(mContext, TakeAwayShopMainActivity.class);
                        intent.putExtra("item_key", shopBean);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, FindShopsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", String.valueOf(bean.getShopid()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        }
        if (ctype == 2) {
            // Only the dialog is built here; the deletion waits for its confirm callback.
            showDelDialog();
        }
    }

    /**
     * Reading the page from the helper lets refresh and load more share this one path. isRefresh
     * is forwarded unchanged to the request helper.
     */
    final void getCouponListData(boolean isRefresh) {
        if (isLogined()) {
            page = mListHelper.getPageIndex();
            MineRemoteRequestHelper.getCouponList(this, mLoginBean.id, ctype + "", page + "", isRefresh, shopid);
        }
    }

    /**
     * Id of the coupon sent in the last grant request. The grant reply acts only while this is
     * above -1, and it is reset to -1 after every grant reply.
     */
    private int mCurrentCouponByUse;

    private void getCoupon(int couponId) {
        if (isLogined()) {
            mCurrentCouponByUse = couponId;
            MineRemoteRequestHelper.gantCouponList(this, mLoginBean.id, couponId + "");
        }
    }

    Dialog mDelDialog;
    /**
     * The coupon last tapped. Grant and delete replies remove it from the list, and a delete reply
     * clears it to null.
     */
    CouponBean selbean;

    private void showDelDialog() {
        mDelDialog = DialogUtils.createCouponDeleteDialog(mContext, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Reads selbean when the user confirms, not when the dialog opened.
                delPastCoupon(selbean.getId());
            }
        });
    }

    final void delPastCoupon(int couponId) {
        if (isLogined()) {
            MineRemoteRequestHelper.delCouponList(this, mLoginBean.id, couponId + "");
        }
    }

    PopupWindow noticePopupWindow;

    @Override
    protected void dispatchNetResponse(String mark, int stateCode, String reasonCode, Object responseData) {
        // In every branch, mark "500" counts as success. The progress dialog is closed first, and
        // both pull indicators are reset at the end whatever the code, so neither spinner is left
        // running.
        cancelProgressDialog();
        switch (stateCode) {
            case 4865:
                if (mark.equals("500")) {
                    // The empty state is shown only for a null reply while no items are shown yet.
                    // Its retry button calls refreshData, which starts again from page 0.
                    if (responseData == null && (mDataList == null || mDataList.size() <= 0)) {
                        //没有数据
                        ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, null);
                        mEmptyLayout.getErrorBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshData();
                            }
                        });
                    } else {
                        List<CouponBean> datalist = (List<CouponBean>) responseData;
                        mListHelper.onLoadSuccess(datalist);
                    }
                } else if (mark.equals("-2")) {
                    // A network failure ends the helper's load and replaces the list with the
                    // network-error state.
                    mListHelper.onLoadFailed();
                    ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR, null);

                } else {
                    // Any other mark shows the reply's text in the empty state. A null reply here
                    // changes nothing except the final pull reset.
                    if (responseData != null) {
                        mListHelper.onLoadFailed();
                        ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, responseData.toString());
                    }
                }
                break;
            case 4866:
                if (mark.equals("500")) {
                    // The claimed coupon leaves the list and the success popup appears.
                    if (mCurrentCouponByUse > -1) {
                        mDataList.remove(selbean);
                        mListHelper.getAdapter().setList(mDataList);
                        showSuccessPopWindow();
                    }
                } else {
                    ViewInject.toast(getString(R.string.exception_toast_coupon_pulldown_fail));
                }
                mCurrentCouponByUse = -1;
                break;
            case 4867:
                if (mark.equals("500")) {
                    ViewInject.toast(getString(R.string.toast_delete_success));
                    // Guarded because selbean can already be null.
                    if (selbean != null) {
                        mDataList.remove(selbean);
                        mListHelper.getAdapter().setList(mDataList);
                    }
                } else {
                    ViewInject.toast(getString(R.string.exception_toast_delete_fail));
                }
                selbean = null;
                break;
            default:
                break;
        }
        mRefreshLayout.onPullDownRefreshComplete();
        mRefreshLayout.onPullUpRefreshComplete();
    }


    /**
     * The page index is reset before the request, so getCouponListData asks for page 0.
     */
    final void refreshData() {
        mListHelper.setPageIndex(0);
        getCouponListData(false);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.csl_mine_coupon_listview, container, false);
    }

    /**
     * Shows a full-screen focusable popup whose success box is 4/5 of the screen width wide and
     * 4/5 of that width tall: a 1080 px wide screen gives 864 by 691. The popup dismisses itself
     * after 1500 ms.
     */
    private void showSuccessPopWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        noticePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        noticePopupWindow.setFocusable(true);
        noticePopupWindow.setOutsideTouchable(true);
        noticePopupWindow.update();
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout sucesslayout = (LinearLayout) popView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics devicedisplay = DensityUtils.getDisplayMetrics(mContext);
        int popwidth = (int) (devicedisplay.widthPixels * 4.0f / 5.0f);
        sucesslayout.getLayoutParams().width = popwidth;
        sucesslayout.getLayoutParams().height = (int) (popwidth * 4.0f / 5.0f);
        noticePopupWindow.showAtLocation(sucesslayout, Gravity.CENTER, 0, 0);
        mHandler.postDelayed(new MineCouponDismissTask(this), 1500);
    }

    /**
     * Holds the fragment only weakly, so the delayed post on mHandler does not keep a closed
     * fragment reachable. If the fragment is gone or no popup was made, run does nothing.
     */
    private static class MineCouponDismissTask implements Runnable {

        private final WeakReference<MineCouponFragment> mFragmentRef;

        public MineCouponDismissTask(MineCouponFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            MineCouponFragment fragment = mFragmentRef.get();
            if (fragment != null && fragment.noticePopupWindow != null) {
                fragment.noticePopupWindow.dismiss();
            }
        }
    }

    /**
     * Returns false and opens the login screen when no user is stored or the stored id is blank;
     * callers then skip their request.
     */
    public boolean isLogined() {
        boolean isLogined = true;
        if (mLoginBean == null || StringUtils.isBlank(mLoginBean.id)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            isLogined = false;
        }
        return isLogined;
    }
}
