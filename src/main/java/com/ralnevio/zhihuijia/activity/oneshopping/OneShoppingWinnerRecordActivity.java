/*
 * Lists the records for one product, whose id arrives as the intent extra KEY_PROID, in a
 * PullToRefreshList backed by WinnerRecordAdapter. initViews shows a progress dialog and requests
 * the first page with t_id "0". Refresh and item clicks go to WinnerRecordRefreshListener and
 * WinnerRecordItemClickListener, each built with this activity. Replies arrive in
 * dispatchNetResponse, which appends results to oneEndList and switches between the list and the
 * empty layout.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.WinnerRecordAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录
 */
public class OneShoppingWinnerRecordActivity extends BaseActivity {
    @BindView(id = R.id.one_shopping_winnerrecode_listview)
    private PullToRefreshList mPullToRefreshList;
    @BindView(id = R.id.emptylayout)
    private EmptyLayout emptylayout;

    private ListView mListView;
    /**
     * Only grows, through addAll in the 5381 branch. Nothing here clears it, so each reply adds to
     * what is already shown.
     */
    List<OneShoppingWinnerRecordeBean> oneEndList;// 记录列表
    WinnerRecordAdapter oneEndListAdater;
    public static final String KEY_PROID = "KEY_PROID"; // 商品id的键
    String proId;

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_winnerrecorde_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // Read in initData and passed with every request. It is null when the extra is missing.
        proId = getIntent().getStringExtra(KEY_PROID);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        TitleBarFactory.createPastRevealBar(mActivity);
    }

    private void initViews() {
        showProgressDialog();
        getEndListDatas("0");
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        oneEndList = new ArrayList<>();
        oneEndListAdater = new WinnerRecordAdapter(mListView, oneEndList);
        mListView.setAdapter(oneEndListAdater);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList
                .setOnRefreshListener(new WinnerRecordRefreshListener(OneShoppingWinnerRecordActivity.this));
        mListView.setOnItemClickListener(new WinnerRecordItemClickListener(OneShoppingWinnerRecordActivity.this));
    }

    /***
     * 获取数据
     */
    protected void getEndListDatas(String t_id) {
        // t_id is passed to the request unchanged. initViews uses "0".
        OneShoppingRequestHelper.getOneShoppingTermList(OneShoppingWinnerRecordActivity.this, proId, t_id);
    }

    @Override
    protected void dispatchNetResponse(String whereRequest, int responseCode, String state, Object obj) {
        // The dialog and both pull indicators are stopped for every reply, whatever its response
        // code.
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        switch (responseCode) {
            case 5381:
                if ("500".equals(whereRequest)) {

                    if (null != obj) {
                        @SuppressWarnings("unchecked")
                        List<OneShoppingWinnerRecordeBean> list = (List<OneShoppingWinnerRecordeBean>) obj;
                        // An empty page adds nothing and shows the has_no_more toast instead.
                        if (list.size() > 0) {
                            oneEndList.addAll(list);

                        } else {
                            ViewInject.toast(getString(R.string.has_no_more));
                        }
                    }
                    // setList is called even when nothing was added, and then the layout is
                    // switched.
                    oneEndListAdater.setList(oneEndList);
                    initEndListLayout();
                } else {
                    // For any whereRequest other than "500", the text of obj is shown as a toast
                    // when present.
                    if (obj != null) {
                        ViewInject.toast(obj.toString());
                    }

                }
                break;

            default:
                break;
        }
    }

    private void initEndListLayout() {
        // With at least one record, the list shows and the empty layout hides. Otherwise the list
        // is hidden and the empty layout is given error type 3.
        if (null != oneEndList && oneEndList.size() > 0) {
            mPullToRefreshList.setVisibility(View.VISIBLE);
            emptylayout.setVisibility(View.GONE);
        } else {
            mPullToRefreshList.setVisibility(View.GONE);
            emptylayout.setErrorType(3);
        }
    }
}
