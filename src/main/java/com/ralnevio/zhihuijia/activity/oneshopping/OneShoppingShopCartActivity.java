/*
 * Shows the signed-in user's cart in a pull-to-refresh scroll view and keeps local quantity edits
 * in each item's myCount until they are sent. Network replies arrive in dispatchNetResponse,
 * switched on response code: 5384 reloads the list, 5385 removes the item at mDeletePosition, and
 * 5394 carries on whatever action was waiting for a count update. Before a pull-down reload, and
 * before leaving by back or by the settle button, pending changes (myCount differing from
 * buy_count) are sent first. isRefreshData and commitBtnType record which follow-up the 5394
 * branch should run.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.CartAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.IListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneShoppingShopCartActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(id = R.id.title_bar_view)
    private RelativeLayout mTitleLay;
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;
    /**
     * 底部view
     */
    @BindView(id = R.id.bottom_bar_view)
    private RelativeLayout bottomBarView;

    /**
     * 列表
     */
    @BindView(id = R.id.pulltoscrollview)
    private PullToRefreshScrollView pulltoscrollview;

    @BindView(id = R.id.shop_cart_list)
    private IListView shopCartList;

    /**
     * 账户资金
     */
    @BindView(id = R.id.account_money_tv)
    private TextView accountMoneyTv;

    /**
     * 现金名
     */
    @BindView(id = R.id.account_money_name)
    private TextView accountMoneyName;

    /**
     * 购物车件数
     */
    @BindView(id = R.id.account_count_tv)
    private TextView accountCountTv;

    /**
     * 结算
     */
    @BindView(id = R.id.close_an_account,
            click = true)
    private TextView closeAnAccountTv;

    private CartAdapter mShopCartAdapter;
    /**
     * True when a count update was started by pull-down refresh, so the 5394 branch stops the
     * refresh and reloads. False when the update was started by back or settle.
     */
    private boolean isRefreshData = false;

    /**
     * Passed to CartAdapter at creation. The reply handlers change it in place and then notify the
     * adapter.
     */
    List<OneShopMyCartListBean> mShopMyCartList;

    /**
     * Index removed from mShopMyCartList when a 5385 reply arrives with whereRequest "500". It
     * starts at -1 and must hold a valid index before that reply comes.
     */
    int mDeletePosition = -1;

    /**
     * Guards the settle button. It is cleared on click and set again only when a 5394 reply
     * arrives for an update not started by refresh, so repeated taps while waiting are ignored.
     */
    boolean isTureClick = true;

    //记录返回数据的按钮类型
    private int commitBtnType = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_shopcart_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createTitleBarWithLayout3(mActivity, mTitleLay,getString(R.string.oneshop_shopcart_title_bar))
                .setBackListener(new CartBackClickListener(OneShoppingShopCartActivity.this));
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyLayout.setErrorType(4);
        mEmptyLayout.setErrorMessage(getString(R.string.empty_List_oneshopping_no_tite));
        mEmptyLayout.setErrorButton(R.drawable.cs_forum_publish_choose_item_selector,
                getString(R.string.empty_list_oneshopping_btn),
                R.color.csc_public_gray_white_selector,true);

        //去购买
        mEmptyLayout.getErrorBtn().setOnClickListener(new CartGoMainClickListener(OneShoppingShopCartActivity.this));

        accountMoneyName.setText(CurrencyLabels.coinLabel);
        // The list and adapter are created before the first request, so the reply handler has a
        // list to fill.
        mShopMyCartList = new ArrayList<>();
        mShopCartAdapter = new CartAdapter(this, mShopMyCartList);
        shopCartList.setAdapter(mShopCartAdapter);

        deleteCartItem();
        pulltoscrollview.setOnRefreshListener(this);
        setPullToRefresh();
        // This dialog is closed by cancelProgressDialog in the 5384 and 5385 branches.
        showProgressDialog();
        getCartListThread();
        mShopCartAdapter.setChangeListener(new CartUpdateCallback(OneShoppingShopCartActivity.this));
    }

    private void deleteCartItem()
    {
        shopCartList.setOnItemLongClickListener(new CartItemLongClickListener(OneShoppingShopCartActivity.this));
    }

    private void getCartListThread()
    {
        // Reads the stored LoginBean under "APP_USER_KEY". With no bean, or with an empty id, no
        // request is sent.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.id)) {
                OneShoppingRequestHelper.getOneShoppingCartList(this, loginBean.id);
            }
        }
    }




    private void updateCartNumberThread()
    {
        // Sends the whole list, not only the changed items. The follow-up runs in the 5394 branch
        // of dispatchNetResponse.
        OneShoppingRequestHelper.updateOneYuanCartNumber(OneShoppingShopCartActivity.this,mShopMyCartList);
    }


    @Override
    protected void dispatchNetResponse(String whereRequest, int responseCode, String state, Object obj) {
        switch (responseCode) {
            //删除购物车商品
            case 5385:
                cancelProgressDialog();
                if (whereRequest.equals("500")) {
                    // Removes by index, so mDeletePosition must still point at the item chosen for
                    // deletion. The total and the empty view are then recomputed from the
                    // shortened list.
                    mShopMyCartList.remove(mDeletePosition);
                    mShopCartAdapter.notifyDataSetChanged();
                    updateMoneyAndNumber();
                    if(mShopMyCartList == null || mShopMyCartList.size() == 0)
                    {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        bottomBarView.setVisibility(View.GONE);
                    }else {
                        mEmptyLayout.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            //更新购物车
            case 5394:
                // Only an update started by refresh has a running pull animation to stop.
                if (isRefreshData)
                {
                    pulltoscrollview.onRefreshComplete();
                }
                // After an update started by refresh, the cart list is requested again.
                if (whereRequest.equals("500") && isRefreshData) {
                        getCartListThread();
                }
                // For an update started by back or settle, the button guard is released and the
                // stored commitBtnType picks the next step. A value of 0 closes the screen
                // whatever whereRequest is. A value of 1 opens the pay screen only when
                // whereRequest is "500" and otherwise stays on the cart.
                if (!isRefreshData)
                {
                    isTureClick = true;
                    switch (commitBtnType) {
                        case 0://返回
                            emptyCloseActivity();
                            break;
                        case 1://结算
                            if (!whereRequest.equals("500")) {
                                break;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pay_data", (Serializable) mShopMyCartList);
                            showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class, bundle);
                            finish();
                            break;
                    }
                }

                break;
            //我的购物车列表
            case 5384:
                cancelProgressDialog();
                pulltoscrollview.onRefreshComplete();
                if (whereRequest.equals("500")) {
                    List<OneShopMyCartListBean> cart_list = (List<OneShopMyCartListBean>) obj;
                    // The old list is cleared even when cart_list is null, which leaves it empty
                    // and shows the empty layout below.
                    mShopMyCartList.clear();
                    if (cart_list != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mShopMyCartList.addAll(cart_list);

                        // Copying buy_count into myCount drops local edits, so the change scans in
                        // updateCartDataReturn and onPullDownToRefresh find nothing pending right
                        // after a reload.
                        for (int i = 0; i < mShopMyCartList.size(); i++) {
                            mShopMyCartList.get(i).myCount = mShopMyCartList.get(i).buy_count;
                        }
                    }
                    mShopCartAdapter.notifyDataSetChanged();
                    if(mShopMyCartList == null || mShopMyCartList.size() == 0)
                    {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        bottomBarView.setVisibility(View.GONE);
                    }else {
                        mEmptyLayout.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.close_an_account:
                if (isTureClick)
                {
                    isTureClick = false;
                    updateCartDataReturn(1);
                }
                break;
        }
    }

    /**
     * type is stored in commitBtnType. A value of 0 closes through emptyCloseActivity, and 1
     * passes the list as "pay_data" to OneShoppingOrderPayActivity and finishes.
     */
    final void updateCartDataReturn(int type) {
        isRefreshData = false;
        boolean isUpdate = false;
        // Stops at the first item whose myCount differs from buy_count. For items with (myCount,
        // buy_count) of (2,2) and (3,1), the second one sets isUpdate.
        for (int i=0;i<mShopMyCartList.size();i++)
        {
            OneShopMyCartListBean oneShopMyCartListBean = mShopMyCartList.get(i);
            if(oneShopMyCartListBean.myCount !=  oneShopMyCartListBean.buy_count)
            {
                isUpdate = true;
                break;
            }
        }

        commitBtnType = type;
        // With a change pending, the chosen action waits for the update reply. Otherwise it runs
        // at once.
        if (isUpdate)//判断是否需要更新购物车数量
        {
            updateCartNumberThread();
        }else{//不需要更新数量
            switch (type) {
                case 0://返回
                    emptyCloseActivity();
                    break;
                case 1://结算
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_data",(Serializable) mShopMyCartList);
                    showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class,bundle);
                    finish();
                    break;
            }
        }

    }



    /**
     * Drops the list and adapter references, finishes and requests garbage collection. After it
     * runs, mShopMyCartList and mShopCartAdapter are null.
     */
    private void emptyCloseActivity() {
        if (mShopMyCartList != null) {
            mShopMyCartList = null;
        }

        if (mShopCartAdapter != null) {
            mShopCartAdapter = null;
        }
        finish();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // updateCartDataReturn(0) either closes at once when no counts changed or sends the
        // update. emptyCloseActivity then runs in both cases, before the default back handling.
        updateCartDataReturn(0);
        emptyCloseActivity();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy to release the list and adapter references.
        emptyCloseActivity();
    }


    private void setPullToRefresh()
    {
        // The start proxy sets only the pull-down header labels. The end proxy below sets the
        // pull-up footer labels.
        ILoadingLayout startLabels = pulltoscrollview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
        startLabels.setReleaseLabel("释放即可刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = pulltoscrollview
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("拼命加载中...");// 加载时
        endLabels.setReleaseLabel("释放即可加载更多");// 上拉达到一定距离时，显示的提示
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        boolean isUpdate = false;
        for (int i=0;i<mShopMyCartList.size();i++)
        {
            OneShopMyCartListBean oneShopMyCartListBean = mShopMyCartList.get(i);
            if(oneShopMyCartListBean.myCount !=  oneShopMyCartListBean.buy_count)
            {
                isUpdate = true;
                break;
            }
        }
        // A pending change is sent first with isRefreshData set, and the 5394 branch then reloads.
        // Without changes, the list is reloaded directly.
        if (isUpdate)
        {
            isRefreshData = true;
            updateCartNumberThread();
        }else {
            getCartListThread();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * 更新总金钱和总商品数量
     */
    final void updateMoneyAndNumber()
    {
        // money is the sum of every item's myCount, not of prices. For counts 2 and 3 it shows 5,
        // and the count label is built from the list size of 2.
        int money = 0;

        for (int i = 0; i< mShopMyCartList.size(); i++)
        {
            OneShopMyCartListBean cartBean =   mShopMyCartList.get(i);
            money +=cartBean.myCount;
        }

        accountMoneyTv.setText(String.valueOf(money));
        accountCountTv.setText("共"+mShopMyCartList.size()+"件商品");
    }
}
