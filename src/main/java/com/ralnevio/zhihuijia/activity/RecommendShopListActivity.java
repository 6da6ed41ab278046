/*
 * Shows recommended shops in a pull-to-refresh list, with paging handled by a PullListHelper.
 * initData builds the data list and wraps the bound PullToRefreshList in the helper. initWidget
 * then attaches the adapter and the refresh, load-more and item-click listeners, and requests the
 * helper's current page through RemoteRequestHelper under a progress dialog. Responses of request
 * type 4112 either feed rows into the helper or switch the screen to an empty or network-error
 * state.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.RecommendShopListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.helper.RemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecommendShopListActivity
  extends BaseActivity
{
  /**
   * The same list object backs both the adapter and the helper's data list.
   */
  List<AppRecommendedShopEntity> mCShopLists;
  PullListHelper mListHelper;
  private Handler mHandler = new Handler();
  
  @BindView(id=R.id.empty_layout)
  private EmptyLayout mEmptyLayout;
  @BindView(id=R.id.recommendsshoplist)
  private PullToRefreshList mRefreshLayout;
  
  final void getRCShopList()
  {
    // The page requested is whatever the helper reports as current, so the helper's paging state
    // picks the page.
    RemoteRequestHelper.getRCShopList(this, 1, this.mListHelper.getPageIndex(), false);
  }
  
  private void initListView()
  {
    this.mListHelper.setAdapter(new RecommendShopListAdapter(this.mListHelper.getListView(), this.mCShopLists));
    this.mListHelper.setDataList((Collection)this.mCShopLists);
    this.mListHelper.setHandler(this.mHandler);
    this.mListHelper.setOnRefreshListener(new RecommendShopRefreshListener(this));
    this.mListHelper.setOnLoadMoreListener(new RecommendShopLoadMoreListener(this));
    this.mListHelper.getListView().setOnItemClickListener(new RecommendShopItemClickListener(this));
    showProgressDialog();
    getRCShopList();
  }
  
  private void initTitleBar()
  {
    TitleBarFactory.createRecommendShopBar(this.mActivity);
  }
  
  @Override
  protected void dispatchNetResponse(String code, int requestType, String message, Object result)
  {
    // The progress dialog is closed for every response, whatever its type or code.
    cancelProgressDialog();
    switch (requestType)
    {
    case 4112:
      if (code.equals("500"))
      {
        List list = (List)result;
        // The empty state is shown only when nothing is displayed and nothing arrived. For
        // example, a load-more returning zero rows while 10 are already shown still goes to
        // onLoadSuccess.
        if ((this.mListHelper.getDataList().size() <= 0) && ((list == null) || (list.size() <= 0)))
        {
          ListNoDataHelper.setEmptyState(this.mRefreshLayout, this.mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, null);
          break;
        }
        this.mListHelper.onLoadSuccess(list);
        this.mEmptyLayout.dismiss();
        break;
      }
      if (code.equals("-2"))
      {
        this.mListHelper.onLoadFailed();
        ListNoDataHelper.setEmptyState(this.mRefreshLayout, this.mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR, null);
        break;
      }
      // For any other code with a null result, the list is left untouched.
      if (result != null)
      {
        this.mListHelper.onLoadFailed();
        ListNoDataHelper.setEmptyState(this.mRefreshLayout, this.mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, null);
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public void initData()
  {
    super.initData();
    this.mCShopLists = new ArrayList();
    // mRefreshLayout has to be bound before this runs, since the helper wraps it.
    this.mListHelper = new PullListHelper(this.mRefreshLayout);
  }
  
  @Override
  public void initWidget()
  {
    super.initWidget();
    initTitleBar();
    initListView();
  }
  
  @Override
  public void setRootView()
  {
    setContentView(R.layout.csl_activity_recommendshop);
  }
}
