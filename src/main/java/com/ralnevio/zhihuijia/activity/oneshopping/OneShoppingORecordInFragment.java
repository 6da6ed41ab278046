/*
 * Shows a paged list of in-progress records loaded on a background task, with pull-down to reload
 * and pull-up to load more, in the same way as the ended-records list. mPage is shared by the
 * handlers: pull-down resets it so the next 5392 response clears mRecordList, and a page of 10 or
 * more advances it and enables pull-up. The adapter can also offer an append action, which is
 * turned off when viewing another user's records. A successful 5383 response opens the shopping
 * cart screen.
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
import com.ralnevio.zhihuijia.adapter.InRecordAdapter;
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

public class OneShoppingORecordInFragment extends BaseFragment  implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(id = R.id.empty_layout)
    private EmptyLayout emptyLayout;

    @BindView(id=R.id.record_all_listview)
    private PullToRefreshListView recordAllListView;

    /**
     * Taken from the inflated view; the adapter, the date label and the cart intent use it.
     */
    Context mContext;

    private View mView;
    private InRecordAdapter mQRcordInAdapter;
    /**
     * Owned jointly with the adapter and only changed in place, so notifyDataSetChanged shows its
     * current contents.
     */
    List<OneShopMyAddRecordBean> mRecordList;
    LoginBean mLoginBean;

    /**
     * Counts the full pages received since the last pull-down. For example, 10 rows make it 1, and
     * a following page of 3 rows leaves it at 1 and turns pull-up off.
     */
    int mPage = 0 ;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.oneshop_orderrecord_all, container,
                false);
        mContext = mView.getContext();
        return mView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Without network the list and adapter are never created, and the empty layout replaces
        // the list.
        if (!enableNetwork()) {
            this.emptyLayout
                    .setErrorType(1);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.recordAllListView.setVisibility(View.GONE);
            return;
        }
        // The login bean must be present whenever mWhereCode is 1, since its id is read in the
        // check below. mUseId must then also be non-null.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        setPullToRefresh();
        mRecordList = new ArrayList<OneShopMyAddRecordBean>();
        mQRcordInAdapter = new InRecordAdapter(mContext, mRecordList);
        if(OneShoppingORecordActivity.mWhereCode == 1 && ! OneShoppingORecordActivity.mUseId.equals(mLoginBean.id)){
            //查看的不是本人的记录时，不允许追加
            mQRcordInAdapter.setAppendable(false);
        }
        this.recordAllListView.setAdapter(this.mQRcordInAdapter);
        this.recordAllListView.setOnRefreshListener(this);
        this.recordAllListView.setOnItemClickListener(new OneShoppingRecordInItemClickListener(this));

        // The 5392 branch of dispatchNetResponse closes this dialog.
        showProgressDialog();
        getEndDataThread();
        mQRcordInAdapter.setAppendListener(new OneShoppingRecordInAddCartListener(this));
        mQRcordInAdapter.setLookListener(new OneShoppingRecordInItemLongClickListener(this));

    }

    /**
     * The header proxy (true, false) gets the pull-down labels and the footer proxy (false, true)
     * the pull-up labels.
     */
    private void setPullToRefresh() {

        ILoadingLayout mPullDownLayoutProxy = this.recordAllListView
                .getLoadingLayoutProxy(true, false);
        mPullDownLayoutProxy.setPullLabel("下拉刷新");
        mPullDownLayoutProxy.setRefreshingLabel("正在刷新中...");
        mPullDownLayoutProxy.setReleaseLabel("释放即可刷新");

        ILoadingLayout mPullUpLayoutProxy = this.recordAllListView
                .getLoadingLayoutProxy(false, true);
        mPullUpLayoutProxy.setPullLabel("上拉加载更多");
        mPullUpLayoutProxy.setRefreshingLabel("拼命加载中...");
        mPullUpLayoutProxy.setReleaseLabel("释放即可加载更多");

    }

    /**
     * Starts a new thread per call; the load task's result returns through dispatchNetResponse.
     */
    private void getEndDataThread(){
        new Thread(new OneShoppingRecordInLoadTask(this)).start();
    }

    @Override
    protected void dispatchNetResponse(String result, int resultType,String msg, Object value) {
        switch (resultType){
            case 5392:
                // Cleared before the result check so that a failed load still ends the spinner and
                // dialog.
                this.recordAllListView.onRefreshComplete();
                cancelProgressDialog();
                if (result.equals("500")){
                    List<OneShopMyAddRecordBean> records = (List<OneShopMyAddRecordBean>) value;
                    // A zero page index means a fresh load, so the earlier rows are discarded
                    // first.
                    if (mPage == 0){
                        this.mRecordList.clear();
                    }
                    if (records != null) {
                        // Ten or more rows count as a full page: mPage moves on and pull-up is
                        // allowed. Fewer rows leave only pull-down.
                        if (records.size() >= 10) {
                            mPage ++;
                            this.recordAllListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            this.recordAllListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        mRecordList.addAll(records);
                    }
                    // Called even when records is null, so a list cleared for page 0 redraws as
                    // empty.
                    mQRcordInAdapter.notifyDataSetChanged();

                }
                break;
            case 5383:
                // On success the cart screen opens; the list, refresh state and progress dialog
                // are left as they are.
                if (result.equals("500")){
                    Intent cartIntent = new Intent(mContext,OneShoppingShopCartActivity.class);
                    mContext.startActivity(cartIntent);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Builds an abbreviated date-and-time string of the current moment for the pull-down
        // header.
        String label = DateUtils.formatDateTime(mContext,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting to 0 makes the coming response replace the list rather than append to it.
        mPage = 0;
        getEndDataThread();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Leaves mPage unchanged, so the request continues after the pages already loaded.
        getEndDataThread();

    };
}
