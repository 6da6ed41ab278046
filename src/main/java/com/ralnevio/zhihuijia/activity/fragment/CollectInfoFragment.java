/*
 * Lists the user's collected news items through a PullListHelper backed by a NewsListAdapter.
 * Every list request and delete request first calls isLogined, which reloads the stored login and
 * opens LoginActivity instead of sending when there is none. initWidget hides the title bar and
 * calls initView, which attaches the listeners, binds mDataList to the helper and the adapter, and
 * requests page 0. dispatchNetResponse updates the list or the empty state for code 1793 and
 * removes the item at mCurrentDeletePos for a successful code 1794.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.NewsListAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.NewsBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper.EmptyDataState;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectInfoFragment extends BaseFragment {
	List<NewsBean> mDataList;// 收藏的资讯
	@BindView(id = R.id.collect_list)
	private PullToRefreshList mRefreshLayout;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(id = R.id.public_title_bar)
	private RelativeLayout mTitleLay;

	/**
	 * Collection category code sent with both requests.
	 */
	private int type = 3;
	// data
	int mCurrentDeletePos = -1;

	Dialog mComfirmDialog;
	private LoginBean mLoginBean;
	private PullListHelper mListHelper;
	private Handler mHandler = new Handler();

	/**
	 * Sends the delete only when a login is stored. Otherwise the login screen is opened and
	 * nothing is sent.
	 */
	final void deteteDataInfoThread(String id) {
		if (isLogined()) {
			MineRemoteRequestHelper.deteteCollectData(this, type, id, mLoginBean.id, NewsBean.class);
		}

	}

	// 获取收藏的资讯列表数据
	private void getDataListThread() {
		if (isLogined()) {
			// Uses the helper's page index and the freshly loaded login id.
			MineRemoteRequestHelper.getCollectList(this, type, mListHelper.getPageIndex(), mLoginBean.id, NewsBean.class);
		}
	}

	/**
	 * Re-requests the helper's current page without resetting it.
	 */
	final void getNewsListData() {
		getDataListThread();
	}

	private void initView() {
		mListHelper.setOnLoadMoreListener(new CollectInfoLoadMoreListener(this));
		mListHelper.setOnRefreshListener(new CollectInfoRefreshListener(this));
		mListHelper.getListView().setOnItemClickListener(new CollectInfoItemClickListener(this));
		mListHelper.getListView().setOnItemLongClickListener(new CollectInfoItemLongClickListener(this));

		mListHelper.setDataList((Collection) mDataList);
		mListHelper.setAdapter(new NewsListAdapter(mContext, mListHelper.getListView(), mDataList));
		showProgressDialog();
		// Page 0 is requested after the progress dialog is shown. The reply closes the dialog.
		refreshData();
	}

	private boolean isLogined() {
		// Reloaded on each call, so a login completed after the fragment opened is used. A missing
		// login starts LoginActivity and returns false.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			startActivity(new Intent(mContext, LoginActivity.class));
			return false;
		}
		return true;
	}
	final void refreshData() {
		mListHelper.setPageIndex(0);
		getDataListThread();
	}

	private void setDataNullLay() {
		ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, EmptyDataState.NODATA, null);
		// While the list is empty, the empty layout's error button gets this fragment's click
		// action.
		mEmptyLayout.getErrorBtn().setOnClickListener(new CollectInfoLocalClickListener(this));
	}

	@Override
	protected void dispatchNetResponse(String errorNo, int requestCode, String message, Object responseObj) {
		cancelProgressDialog();
		switch (requestCode) {
		case 1793: // 收藏列表
			if (errorNo.equals("500")) {
				List<NewsBean> dataList = (List<NewsBean>) responseObj;
				// An empty page keeps existing items on screen by still calling onLoadSuccess. The
				// empty layout is shown only when there are no items at all.
				if (dataList != null && dataList.size() > 0 || (mDataList != null && mDataList.size() > 0)) {
					mListHelper.onLoadSuccess(dataList);
				} else {
					setDataNullLay();
				}
			} else if (errorNo.equals("-2")) {
				// The helper's load is marked failed before the network-error state replaces the
				// list.
				mListHelper.onLoadFailed();
				ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, EmptyDataState.NETWORK_ERROR, null);
			} else if (responseObj != null) {
				mListHelper.onLoadFailed();
				ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, EmptyDataState.NODATA, responseObj.toString());
			}
			break;

		case 1794: // 删除收藏
			if (errorNo.equals("500")) {
				// Removes by the recorded position, then gives the adapter the same list again so
				// the view refreshes.
				mDataList.remove(mCurrentDeletePos);
				mListHelper.getAdapter().setList(mDataList);
				// Removing the last item switches to the empty layout.
				if (mDataList.size() <= 0) {
					setDataNullLay();
				}
				ViewInject.toast(getString(R.string.toast_collect_delete_success));
			} else if (errorNo.equals("501")) {
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			} else if (errorNo.equals("502")) {
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			} else if (errorNo.equals("503")) {
				ViewInject.toast(getString(R.string.exception_toast_interface_error));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.csl_mine_collect_list, container, false);
		return root;
	}

	@Override
	protected void initData() {
		super.initData();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mDataList = new ArrayList<NewsBean>();

		mListHelper = new PullListHelper(mRefreshLayout);
		mListHelper.setHandler(mHandler);
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		mTitleLay.setVisibility(View.GONE);
		initView();
	}
}
