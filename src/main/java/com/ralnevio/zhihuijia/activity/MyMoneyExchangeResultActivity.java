/*
 * Shows the user's exchange records as a pull-to-refresh list loaded in pages. initWidget loads
 * the stored user, binds an adapter to a list this activity owns, sets pull-from-start mode and a
 * refresh listener, then requests page 0. Each reply with status 20483 ends the refresh, replaces
 * the list on page 0 or appends to it otherwise, and enables pulling from the end only after a
 * full page.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.MoneyRecordAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.MyMoneyExchangeListBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyExchangeResultActivity extends BaseActivity {

    @BindView(id = R.id.result_pullto_lv)
    private PullToRefreshListView mResultLv;
    private LoginBean mLoginBean;
    private List<MyMoneyExchangeListBean> myMoneyExchangeList;
    private MoneyRecordAdapter myMoneyExchangeRecordAdapter;
    /**
     * Index of the next page to request; it advances only after a full page arrives.
     */
    int mPage = 0;

    final void exchangeResultRecord() {
        if (mLoginBean != null) {
            MineRemoteRequestHelper.exchangeList(this, mLoginBean.id, mPage);
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int statusCode, String errorMsg, Object data) {
        super.dispatchNetResponse(method, statusCode, errorMsg, data);
        switch (statusCode) {
            case 20483:
                mResultLv.onRefreshComplete();
                if (method.equals("500")) {
                    List<MyMoneyExchangeListBean> newExchangedList = (List<MyMoneyExchangeListBean>) data;
                    // Clears only on page 0, so later pages append to what is already shown.
                    if (mPage == 0) {
                        myMoneyExchangeList.clear();
                    }
                    if (newExchangedList != null) {
                        myMoneyExchangeList.addAll(newExchangedList);
                        // 一页满 50 条时允许上拉加载下一页
                        if (newExchangedList.size() >= 50) {
                            // For example, 50 records on page 0 move mPage to 1 and allow both
                            // pull directions; 20 records leave mPage unchanged with only
                            // pull-from-start.
                            mPage++;
                            mResultLv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mResultLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    // Notified even when the reply list is null, so a cleared list is redrawn
                    // empty.
                    myMoneyExchangeRecordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        TitleBarFactory.createExchangeRecordBar(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The list must exist before the adapter and the first request, because the reply writes
        // into it.
        myMoneyExchangeList = new ArrayList<MyMoneyExchangeListBean>();
        myMoneyExchangeRecordAdapter = new MoneyRecordAdapter(this, myMoneyExchangeList);
        mResultLv.setAdapter(myMoneyExchangeRecordAdapter);
        mResultLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mResultLv.setOnRefreshListener(new ExchangeResultRefreshListener(this));
        exchangeResultRecord();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_mymoney_exchange_result_mian);
    }
}
