/*
 * Displays takeaway shop search results that arrive through the launching intent and loads more of
 * them when the user pulls up at the end of the list. initWidget reads the initial list and the
 * keyword from the extras, binds the adapter to that same list, and enables pulling from the end
 * only when at least 10 results are present. A pull-up calls searchInfoThread, which requests a
 * page numbered from the current list size. dispatchNetResponse handles command 5634 by appending
 * the returned shops to the shared list and refreshing the adapter.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeawayShopListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class TakeAwaySearchResultActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String SEARCH_DATA_KEY = "search_info";
    public static final String SEARCH_KEY_WORD = "key_word";
    @BindView(id = R.id.lsv_takeaway_info)
    private PullToRefreshListView takeawayInfoLv;
    /**
     * Shared between the adapter and the paging logic: results are appended in place, and its size
     * sets the next page number.
     */
    List<TakeAwayOutShopBean> hotSearchBeanList;
    private ListView mListView;
    private TakeawayShopListAdapter mTakeAwayAdapter;
    private String searchKeyWord;

    private void searchInfoThread() {
        // The page number is the list size divided by 10 using integer division, so 20 loaded
        // shops request page 2.
        TakeAwayRequestHelper.setOutShopList(this, AmountDefaults.defaultRate + "", AmountDefaults.defaultAmount + "", searchKeyWord, hotSearchBeanList.size() / 10);
    }

    @Override
    protected void dispatchNetResponse(final String state, final int cmd, final String remark, final Object data) {
        switch (cmd) {
            case 5634:
                // Called before the state check so the loading indicator stops even when the
                // request fails.
                takeawayInfoLv.onRefreshComplete();
                if (state.equals("500")) {
                    List tempList = (List<TakeAwayOutShopBean>) data;
                    if (null != tempList && tempList.size() > 0) {
                        // A page with fewer than 10 shops counts as the last one, and further
                        // pulls are switched off.
                        if (tempList.size() >= 10) {
                            takeawayInfoLv.setMode(Mode.PULL_FROM_END);
                        } else {
                            takeawayInfoLv.setMode(Mode.DISABLED);
                        }
                        hotSearchBeanList.addAll(tempList);
                        mTakeAwayAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        // The extras must hold a non-null serializable list, because its size is read without a
        // null check a few lines below.
        hotSearchBeanList = (List<TakeAwayOutShopBean>) getIntent().getExtras().getSerializable(SEARCH_DATA_KEY);
        searchKeyWord = getIntent().getExtras().getString(SEARCH_KEY_WORD);
        TitleBarFactory.createSearchResultBar(this);

        mListView = takeawayInfoLv.getRefreshableView();
        mTakeAwayAdapter = new TakeawayShopListAdapter(this, mListView, hotSearchBeanList);
        mListView.setAdapter(mTakeAwayAdapter);
        setPullToRefreshLable();
        if (hotSearchBeanList.size() >= 10) {
            takeawayInfoLv.setMode(Mode.PULL_FROM_END);
        } else {
            takeawayInfoLv.setMode(Mode.DISABLED);
        }
        takeawayInfoLv.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new SearchResultItemClickListener(TakeAwaySearchResultActivity.this));
    }

    private void setPullToRefreshLable() {
        // The arguments (true, false) pick the pull-down header labels, and (false, true) below
        // pick the pull-up footer labels.
        ILoadingLayout tempProxy = takeawayInfoLv.getLoadingLayoutProxy(true, false);
        tempProxy.setPullLabel("下拉刷新");
        tempProxy.setRefreshingLabel("正在刷新中...");
        tempProxy.setReleaseLabel("释放即可刷新");

        tempProxy = takeawayInfoLv.getLoadingLayoutProxy(false, true);
        tempProxy.setPullLabel("上拉加载更多");
        tempProxy.setRefreshingLabel("拼命加载中...");
        tempProxy.setReleaseLabel("释放即可加载更多");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down does not reload anything; it only ends the refresh state right away.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        searchInfoThread();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_searchresult_main);
    }
}
