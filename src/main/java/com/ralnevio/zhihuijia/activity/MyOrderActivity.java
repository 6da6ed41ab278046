/*
 * Lists the user's orders for one status, taken from the COME_CODE extra; the constants 1 to 5
 * name those statuses and also pick the title from my_order_title. initWidget relies on initData
 * having already built the PullListHelper and OrderAdapter, which it then wires with refresh,
 * load-more, long-press and item listeners before the first request. Replies arrive in
 * dispatchNetResponse: 4609 brings a page of orders, and 4610 and 4611 answer the requests that
 * set mUpdateItemPosition. Local broadcasts, onNewIntent and order ids cached through CacheUtils
 * keep the list in step with changes made elsewhere.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OrderAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.OrderBean;
import com.ralnevio.zhihuijia.data.helper.OrderRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单列表界面
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    public static final String COME_CODE = "code";

    public static final int CANCEL_CODE = 5;

    public static final int WAIT_PAY_CODE = 1;

    public static final int WAIT_GOODS_CODE = 2;

    public static final int WAIT_RECEIVE_CODE = 3;

    public static final int SURE_PAY_CODE = 4;

    @BindView(id = R.id.my_order_lv)
    private PullToRefreshList mRefreshLayout;

    @BindView(id = R.id.no_order_view)
    private EmptyLayout mEmptyLayout;

    private Dialog mDialog;

    private PullListHelper mListHelper;

    private LoginBean mLoginBean;

    private String mTitleContent;

    private String[] mTitles;

    /**
     * Status code from the intent; getType turns it into a zero-based title index.
     */
    int orderStatus = -1;

    private int getOrderListSize = 0;

    List<OrderBean> orderList = new ArrayList<OrderBean>();

    /**
     * Row set by updateOrderStatusThread or deleteOrderThread; a "500" reply to 4610 or 4611
     * removes it from orderList, and either reply resets it to -1.
     */
    private int mUpdateItemPosition = -1;

    int mCheckPosition = -1;

    private LocalBroadcastManager localBroadcastManager = null;

    private Handler mHandler = new Handler();

    /**
     * Registered in initWidget for the pay and discuss refresh actions and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver isUpdateReceiver = new OrderRefreshReceiver(this);

    public void setRootView() {

        setContentView(R.layout.csl_user_order_list);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mTitles = getResources().getStringArray(R.array.my_order_title);
        // Defaults to 1, which is WAIT_PAY_CODE.
        orderStatus = getIntent().getIntExtra(COME_CODE, 1);
        mListHelper = new PullListHelper(mRefreshLayout);
        // getType runs here and also sets mTitleContent, which initTitleBar reads later, so the
        // adapter must be created before the title bar.
        mListHelper.setAdapter(new OrderAdapter(this, mListHelper.getListView(), orderList, getType()));
        // The helper and the adapter are given the same orderList instance.
        mListHelper.setDataList(orderList);
        mListHelper.setHandler(mHandler);
        mEmptyLayout.dismiss();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        initTitleBar();
        setDialog();
        showProgressDialog();
        refresh();
        // Created from the application context; onDestroy uses the same manager to unregister.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager
                    .getInstance(getApplicationContext());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.order.pay.refresh.action");
        intentFilter.addAction("csl.order.discuss.refresh.action");
        localBroadcastManager.registerReceiver(isUpdateReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(isUpdateReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The completed list, SURE_PAY_CODE, ignores the intent. In every other list the first
        // order whose id matches the CancelEntity extra is removed, and the adapter is given the
        // list again.
        if (orderStatus == SURE_PAY_CODE) {
            return;
        }
        CancelEntity extra = (CancelEntity)
                intent.getSerializableExtra("cancelKey");
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).orderid.equals(extra.getOrderId())) {
                orderList.remove(i);
                mListHelper.getAdapter().setList(orderList);
                break;
            }
        }
    }

    /**
     * 获取标题类别索引
     */
    private int getType() {
        // orderCode从1开始
        mTitleContent = mTitles[orderStatus - 1];
        // Example: orderStatus 3, WAIT_RECEIVE_CODE, gives index 2 and title mTitles[2].
        return orderStatus - 1;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBarFactory.createTitleBar2(mActivity, mTitleContent);
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        mListHelper
                .setOnRefreshListener(new OrderRefreshListener(this));
        mListHelper
                .setOnLoadMoreListener(new OrderLoadMoreListener(this));
        // Only the waiting-to-receive list installs a confirm listener on the adapter.
        if (orderStatus == WAIT_RECEIVE_CODE) {
            ((OrderAdapter) mListHelper.getAdapter())
                    .setConfirmListener(new OrderReceiveCallback(this));
        }
        ((OrderAdapter) mListHelper.getAdapter())
                .setSubItemClickListener(new OrderItemActionListener(this));
    }

    /**
     * 加载更多
     */
    final void onLoadMore() {
        getOrderListByUser();
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        // Page 0 starts over; the 4609 handler treats an empty reply on page 0 as having no orders
        // at all.
        mListHelper.setPageIndex(0);
        getOrderListByUser();
    }

    private void setDialog() {
        ((OrderAdapter) mListHelper.getAdapter())
                .setOrderLongClickListener(new OrderItemLongActionListener(this));
    }

    /**
     * The OrderActionConfirm behind the dialog is given the order id, status and row position; the
     * orderStatus parameter here hides the field of the same name.
     */
    final void showDialog(String str, int position, String orderId, int orderStatus) {
        mDialog = DialogUtils.createPublicDialog(mContext, str,
                new OrderActionConfirm(this, orderStatus, orderId, position));
    }

    /**
     * 获取订单列表
     */
    private void getOrderListByUser() {
        // Sends the stored user's id, the list status and the helper's current page.
        OrderRequestHelper.getOrderListByUser(this, mLoginBean.id, orderStatus,
                mListHelper.getPageIndex());
    }


    /**
     * 更新订单状态
     */
    final void updateOrderStatusThread(String orderId, int position) {
        mUpdateItemPosition = position;
        // Falls back to user id "0" when no user is stored, and always passes the fixed value 6.
        OrderRequestHelper.updateOrderStatus(this,
                (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) ? mLoginBean.id : "0",
                orderId, 6);
    }

    final void deleteOrderThread(String orderId, int position) {
        mUpdateItemPosition = position;
        OrderRequestHelper.deleteOrderStatus(this, orderId);
    }


    protected void dispatchNetResponse(String errorCode, int errorNo, String dataStr, Object data) {
        // The progress dialog is cancelled first, whatever the reply code.
        cancelProgressDialog();
        switch (errorNo) {
            case 4609:
                if (errorCode.equals("500")) {
                    try {
                        new JSONObject(dataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<OrderBean> list = (List<OrderBean>) data;
                    // A non-empty page goes to the helper. An empty reply on page 0 shows the
                    // empty layout with its button set to a shortcut listener, then returns. An
                    // empty later page is still passed to onLoadSuccess.
                    if (list != null && list.size() > 0) {
                        mListHelper.onLoadSuccess(list);
                        mEmptyLayout.dismiss();
                    } else {
                        if (mListHelper.getPageIndex() == 0) {
                            ListNoDataHelper.showNoData(mRefreshLayout, mEmptyLayout);
                            mEmptyLayout.getErrorBtn().setOnClickListener(
                                    new ShortcutJumpClickListener(this));
                            return;
                        }
                        mListHelper.onLoadSuccess(list);
                        mEmptyLayout.dismiss();
                    }
                }
                break;
            case 4610:
                if (errorCode.equals("500")) {
                    orderList.remove(mUpdateItemPosition);
                    mListHelper.getAdapter().setList(orderList);
                    ViewInject.toast(getString(R.string.toast_my_order_cancel_success));
                } else if (errorCode.equals("501")) {
                    ViewInject.toast(getString(R.string.exception_toast_param_error));
                } else if (errorCode.equals("502")) {
                    ViewInject.toast(
                            getString(R.string.exception_toast_my_order_delete_fail));
                } else if (errorCode.equals("503")) {
                    ViewInject.toast(
                            getString(R.string.exception_toast_interface_error));
                } else if (errorCode.equals("504")) {
                    ViewInject.toast(
                            getString(R.string.exception_toast_my_order_delete_has_no));
                }
                mUpdateItemPosition = -1;
                break;
            case 4611:
                if (errorCode.equals("500")) {
                    orderList.remove(mUpdateItemPosition);
                    mListHelper.getAdapter().setList(orderList);
                    try {
                        // The msg field holds a JSON string with add_jifen and add_empiric, and
                        // each positive value adds a gift note. For example, 5 and 0 give the
                        // success text plus 赠送5积分 only. A parse failure skips the toast, but the
                        // row has already been removed.
                        String msg = new JSONObject(dataStr).getString("msg");
                        JSONObject sObj = new JSONObject(msg);
                        int jifen=sObj.getInt("add_jifen");
                        int empiric=sObj.getInt("add_empiric");
                        StringBuilder builder=new StringBuilder();
                        builder.append(getString(R.string.toast_my_order_sign_in_success));
                        if(jifen>0){
                            builder.append("赠送").append(jifen).append("积分");
                        }
                        if(empiric>0){
                            builder.append("赠送").append(empiric).append("经验");
                        }
                        ViewInject.toast(builder.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (errorCode.equals("501")) {
                    ViewInject.toast(
                            getString(R.string.exception_toast_my_order_no_exits));
                } else if (errorCode.equals("503")) {
                    ViewInject.toast(
                            getString(R.string.exception_toast_interface_error));
                }
                mUpdateItemPosition = -1;
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // For the waiting-payment list, the row whose id is cached under CAHCE_NO_PAY_ORDER_FERESH
        // is removed; "-1" is the default for nothing cached. The key is cleared only when the
        // list is non-empty, so it stays until orders are loaded.
        if (orderStatus == WAIT_PAY_CODE) {
            String noPayOrderId =
                    CacheUtils.getString("CAHCE_NO_PAY_ORDER_FERESH",
                            -1 + "");
            // 去掉该条数据
            if (orderList != null &&
                    orderList.size() > 0 && !noPayOrderId.equals(-1 + "")) {
                for (int i = 0; i < orderList.size(); i++) {
                    OrderBean orderBean = orderList.get(i);
                    if (noPayOrderId.equals(orderBean.orderid)) {
                        orderList.remove(i);
                        break;
                    }
                }
                mListHelper.getAdapter().setList(orderList);
                CacheUtils.remove("CAHCE_NO_PAY_ORDER_FERESH");
            }
        } else if (orderStatus == SURE_PAY_CODE) {
            // For the completed list, both the order id and the goods id must be cached. The
            // matching sub item is then marked is_cmt = 1, and both keys are removed once the list
            // has been refreshed.
            String discussOrderId =
                    CacheUtils.getString("CAHCE_DISCUSS_ORDER_FERESH",
                            -1 + "");
            String discussOrderChildId =
                    CacheUtils.getString("CAHCE_DISCUSS_ORDER_CHILD_FERESH",
                            -1 + "");
            if (orderList != null && orderList.size() > 0 && !discussOrderId.equals(-1 + "") && !discussOrderChildId.equals(-1 + "")) {
                for (int i = 0; i < orderList.size(); i++) {
                    OrderBean orderBean = orderList.get(i);
                    if (discussOrderId.equals(orderBean.orderid)) {
                        List<OrderBean.Sub> subList = orderBean.sub;
                        for (int j = 0; j < subList.size(); j++) {
                            OrderBean.Sub sub = subList.get(j);
                            if (discussOrderChildId.equals(sub.goods_id)) {
                                sub.is_cmt = 1;
                                break;
                            }
                        }
                        break;
                    }
                }
                mListHelper.getAdapter().setList(orderList);
                CacheUtils.remove("CAHCE_DISCUSS_ORDER_FERESH");
                CacheUtils.remove("CAHCE_DISCUSS_ORDER_CHILD_FERESH");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

}
