/*
 * Shows the all-records tab of the order-record screen as a paged pull-to-refresh list. When
 * offline, initWidget shows an error view. Otherwise it builds the adapter, turns off its append
 * action when viewing another user or when logged out, and starts a background load task.
 * Responses come back through dispatchNetResponse: tag 5392 merges a page into mRecordList and
 * sets the list mode, and tag 5383 opens the shopping cart. Pull-down resets mPage to 0 before
 * reloading, and pull-up loads the page that mPage points at.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.MyAddRecordAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 订单记录所有Fragment
 */
public class OneShoppingORecordAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Next page to request; reset to 0 by pull-down and advanced only after a full page of 10
     * rows.
     */
    int mPage = 0;
    LoginBean mLoginBean;
    private View mView;
    Context mContext;
    /**
     * Rows of every loaded page, shared with the adapter, which is notified after each change.
     */
    List<OneShopMyAddRecordBean> mRecordList;
    private MyAddRecordAdapter mQRcordAllAdapter;

    @BindView(id = R.id.empty_layout)
    private EmptyLayout emptyLayout;

    @BindView(id = R.id.record_all_listview)
    private PullToRefreshListView recordAllListView;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.oneshop_orderrecord_all, container, false);
        mContext = mView.getContext();
        return mView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Offline, the adapter and listeners are never set, so pulling does nothing in this view.
        if (!enableNetwork()) {
            emptyLayout.setErrorType(1);
            emptyLayout.setVisibility(View.VISIBLE);
            recordAllListView.setVisibility(View.GONE);
        } else {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            mRecordList = new ArrayList<OneShopMyAddRecordBean>();
            mQRcordAllAdapter = new MyAddRecordAdapter(mContext, mRecordList);
            // Reads the static fields the host activity set from its intent; when where_come is 1,
            // appending is kept only if the viewed id equals the logged-in id.
            if (OneShoppingORecordActivity.mWhereCode == 1) {
                if (mLoginBean != null) {
                    if (!OneShoppingORecordActivity.mUseId.equals(mLoginBean.id)) {
                        mQRcordAllAdapter.setAppendable(false);
                    }
                } else {
                    mQRcordAllAdapter.setAppendable(false);
                }
            }
            recordAllListView.setAdapter(mQRcordAllAdapter);
            recordAllListView.setOnRefreshListener(this);
            recordAllListView.setOnItemClickListener(new RecordAllItemClickListener(this));
            // The dialog is closed in dispatchNetResponse when the 5392 response arrives.
            showProgressDialog();
            setPullToRefresh();
            getEndDataThread();
            mQRcordAllAdapter.setAppendListener(new RecordAllLoadListener(this));
            mQRcordAllAdapter.setLookListener(new RecordAllShowDialogListener(this));
        }
    }

    /**
     * 在子线程中加载记录数据
     */
    private void getEndDataThread() {
        Thread thread = new Thread(new OneShoppingRecordAllLoadTask(this));
        thread.start();
    }

    private void setPullToRefresh() {
        // The arguments (true, false) select only the pull-down header labels; (false, true) below
        // selects only the pull-up footer.
        ILoadingLayout startLabels = recordAllListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
        startLabels.setReleaseLabel("释放即可刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = recordAllListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("拼命加载中...");// 加载时
        endLabels.setReleaseLabel("释放即可加载更多");// 上拉达到一定距离时，显示的提示
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int netTag, String message, Object responseObj) {
        switch (netTag) {
            // A "500" code on this response opens the shopping cart screen; other codes are
            // ignored.
            case 5383:
                if (errorCode.equals("500")) {
                    Intent scIntent = new Intent(mContext, OneShoppingShopCartActivity.class);
                    mContext.startActivity(scIntent);
                }
                break;
            case 5392:
                // Ends the refresh animation and the dialog whatever the code, so a failed load
                // does not leave the list spinning.
                recordAllListView.onRefreshComplete();
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    List<OneShopMyAddRecordBean> result = (List<OneShopMyAddRecordBean>) responseObj;
                    // Page 0 replaces the list so a pull-down does not duplicate rows.
                    if (mPage == 0) {
                        mRecordList.clear();
                    }
                    if (result != null) {
                        // BOTH keeps pull-up available after a full page; PULL_FROM_START removes
                        // it on the last page. Example: 10 rows move mPage from 0 to 1 with BOTH,
                        // while 3 rows leave mPage at 0 with pull-down only.
                        if (result.size() >= 10) {
                            // 如果数据不少于10条,生成新的页码
                            mPage++;
                            // 一定要设置这个，否则不会有数据加载
                            recordAllListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            // 设置最后一页
                            recordAllListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        mRecordList.addAll(result);
                    }
                    mQRcordAllAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting paging makes the response clear the list instead of appending to it.
        mPage = 0;
        getEndDataThread();//重新加载数据
    }

    /**
     * Pull-up requests the current mPage, which already points past the last full page loaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载
        getEndDataThread();//加载更多
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
