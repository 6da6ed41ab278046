/*
 * Lists the user's collected products, with paging, list data and adapter handling delegated to a
 * PullListHelper. initData reads the stored login and creates mDataList and the helper. initWidget
 * then calls initView, which attaches load-more, refresh, click and long-click listeners, gives
 * mDataList to both the helper and a FindProdAdapter, and requests page 0. dispatchNetResponse
 * handles code 1793 by passing the page to the helper or showing the goods empty state, and
 * handles code 1794 by removing the item at mCurrentDeletePos and re-setting the adapter list.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.FindProdAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment {
	/**
	 * The same list object is given to the helper and to the adapter in initView.
	 */
	List<FindProdListBean> mDataList;
	@BindView(id = R.id.collect_list)
	private PullToRefreshList mRefreshLayout;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(id = R.id.public_title_bar)
	private RelativeLayout mTitleLay;

	/**
	 * Collection category code sent with the list request and the delete request.
	 */
	private int type = 1;
	// data
	int mCurrentDeletePos = -1;
	private LoginBean mLoginBean;
	private PullListHelper mListHelper;

	Dialog mComfirmDialog;

	private Handler mHandler = new Handler();

	final void deteteDataInfoThread(String id, int pos) {
		// Falls back to "0" when no login id is stored.
		String user_id = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			user_id = mLoginBean.id;
		}
		MineRemoteRequestHelper.deteteCollectData(this, type, id, user_id, FindProdListBean.class);
	}

	// 获取收藏列表数据
	private void getDataListThread() {
		String user_id = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			user_id = mLoginBean.id;
		}
		// The page index is read from the helper, not kept in this fragment.
		MineRemoteRequestHelper.getCollectList(this, type, mListHelper.getPageIndex(), user_id, FindProdListBean.class);
	}

	/**
	 * Re-requests at the helper's current page index without resetting it, unlike refreshData.
	 */
	final void getGoodListData() {
		getDataListThread();
	}

	private void initView() {
		mListHelper.setOnLoadMoreListener(new CollectGoodsLoadMoreListener(this));
		mListHelper.setOnRefreshListener(new CollectGoodsRefreshListener(this));
		mListHelper.getListView().setOnItemClickListener(new CollectGoodsItemClickListener(this));
		mListHelper.getListView().setOnItemLongClickListener(new CollectGoodsLongClickListener(this));

		mListHelper.setDataList((Collection) mDataList);
		mListHelper.setAdapter(new FindProdAdapter(mContext, mListHelper.getListView(), mDataList, 2, 0));
		// The progress dialog stays open until dispatchNetResponse cancels it on the first reply.
		showProgressDialog();
		refreshData();
	}
	
	final void refreshData() {
		// The helper's page index is reset to 0 so that the request asks for the first page.
		mListHelper.setPageIndex(0);
		getDataListThread();
	}

	private void setDataNullLay() {
		ListNoDataHelper.showGoodsEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, null);
		mEmptyLayout.getErrorBtn().setOnClickListener(new CollectGoodsShortcutListener(this));
	}

	@Override
	protected void dispatchNetResponse(String errorNo, int requestCode, String message, Object responseObj) {
		cancelProgressDialog();
		switch (requestCode) {
		case 1793: // 收藏列表
			// Logs the result code of every list reply before it is examined.
			Log.i("info", "responseCode" + errorNo);
			if (errorNo.equals("500")) {
				List<FindProdListBean> dataList = (List<FindProdListBean>) responseObj;
				List<FindProdListBean> dataList2 = (List<FindProdListBean>) responseObj;
				// An empty page still goes to the helper when items are already shown. Only a
				// reply with nothing, arriving while the list is empty, switches to the empty
				// layout.
				if (dataList2 != null && dataList2.size() > 0 || (mDataList != null && mDataList.size() > 0)) {
					 mListHelper.onLoadSuccess(dataList2);
				} else {
					setDataNullLay();
				}
			} else if (errorNo.equals("-2")) {
				// The helper is told the load failed before the network-error state is shown.
				mListHelper.onLoadFailed();
				 ListNoDataHelper.showGoodsEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR,
						null);
			} else if (responseObj != null) {
				mListHelper.onLoadFailed();
				ListNoDataHelper.showGoodsEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA, responseObj.toString());
			}
			break;

		case 1794: // 删除收藏
			if (errorNo.equals("500")) {
				// The item is removed in place, and then the adapter is given the list again so
				// the row disappears.
				mDataList.remove(mCurrentDeletePos);
				mListHelper.getAdapter().setList(mDataList);
				// Deleting the last remaining item switches to the empty layout.
				if (mDataList.size() <= 0) {
					setDataNullLay();
				}
				ViewInject.toast(getString(R.string.toast_collect_delete_success));
			} else if (errorNo.equals("501")) {
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			} else if (errorNo.equals("502")) {
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_502_fail));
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
		// The login bean is read once here, so every request uses this value.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mDataList = new ArrayList<FindProdListBean>();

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
