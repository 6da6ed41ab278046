/*
 * Lists panic-buy products in a pull-to-refresh list. initData creates the empty list and the
 * PullListHelper around the bound refresh view. initWidget relies on those: it builds the title
 * bar, wires the adapter, handler and refresh and load-more listeners, then shows a progress
 * dialog and requests the helper's current page. dispatchNetResponse passes each reply to the
 * helper and switches the empty layout between the list, a no-data state and a network-error
 * state.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ProductListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.RemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PanicbuyingProListActivity extends BaseActivity {

	@BindView(id = R.id.panicbuyinglist)
	private PullToRefreshList mRefreshLayout;// 下拉刷新控
	PullListHelper mListHelper;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;// 错误与空商品

	/**
	 * The same list object is handed to both the adapter and the helper.
	 */
	private List<AppRecommendProductEntity> proList;

	private Handler mHandler = new Handler();
	private void initTitleBar() {
		TitleBarFactory.createPanicBuyBar(mActivity);
	}

	/** 初始化ListView */
	private void initListView() {
		// mListHelper must already have been built by initData, or this line fails.
		mListHelper.setAdapter(new ProductListAdapter(mListHelper.getContext(), proList));
		mListHelper.setDataList((Collection<?>) proList);
		mListHelper.setHandler(mHandler);

		mListHelper.setOnRefreshListener(new PanicbuyingRefreshListener(this));// 下拉刷新
		mListHelper.setOnLoadMoreListener(new PanicbuyingLoadMoreListener(this));// 上拉加载

		showProgressDialog();
		getProList();
	}

	/** 获取商品信息 */
	final void getProList() {
		// The page index is read from the helper at call time rather than tracked in this
		// activity.
		RemoteRequestHelper.getProList(this, 1 ,mListHelper.getPageIndex(),false);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_home_panicbuyinglist);
	}

	@Override
	public void initData() {
		super.initData();
		proList = new ArrayList<AppRecommendProductEntity>();
		mListHelper = new PullListHelper(mRefreshLayout);
	}

	/** 数据返回监听的相应变化 */
	@SuppressWarnings("unchecked")
	@Override
	protected void dispatchNetResponse(String resultCode, int requestCode,
			String msg, Object ob) {
		// Runs for every reply, including request codes this method does not handle, so a pending
		// dialog is closed in every case.
		cancelProgressDialog();
		switch (requestCode) {
		case 4128:
			if (resultCode.equals("500")) {
				List<AppRecommendProductEntity> list = (List<AppRecommendProductEntity>) ob;
				// Feeds the helper when either earlier rows exist or this page has rows. An empty
				// page after earlier data only shows the no-more-data toast. Empty data on both
				// sides falls through to the no-data state.
				if (mListHelper.getDataList().size() > 0 || (list != null && list.size() > 0)) {
					if (null == list || list.size() <= 0) {
						ViewInject.toast(getString(R.string.toast_no_more_data));
					}
					mListHelper.onLoadSuccess(list);
					mEmptyLayout.dismiss();
				} else {
					ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, null);
				}
				// Reached from both branches above, so the list view is made visible even when the
				// no-data state was just set.
				mEmptyLayout.setErrorType(4);
				mRefreshLayout.setVisibility(View.VISIBLE);
			} else if (resultCode.equals("-2")) {
				mListHelper.onLoadFailed();
				ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR, null);
			} else {
				if (ob != null) {
					mListHelper.onLoadFailed();
					ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, ob.toString());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initListView();
	}
}
