/*
 * Shows a paged list of the user's collected forum posts with pull-down refresh, pull-up load-more
 * and item removal. Setup runs initData, which builds the pull helper and reads the stored login,
 * then initWidget, which wires the list and requests page 0. Requests go out through
 * MineRemoteRequestHelper with this fragment as receiver, and replies return to
 * dispatchNetResponse, keyed 1793 for the list and 1794 for deletion. mPage, mDataListSize,
 * entityList and mCurrentDeletePos carry state between request and reply.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.FooterLoadingLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper.EmptyDataState;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class CollectBbsFragment extends BaseFragment {
	List<ForumBBsListBean> entityList;
	Dialog mComfirmDialog;
	@BindView(id = R.id.collect_list)
	PullToRefreshList mRefreshLayout;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(id = R.id.public_title_bar)
	private RelativeLayout mTitleLay;

	/**
	 * Zero-based page index; onDownToRefresh resets it and onUpToRefresh advances it.
	 */
	private int mPage = 0;
	/**
	 * Size of the last page received; only a value of exactly 10 lets onUpToRefresh request
	 * another page.
	 */
	int mDataListSize = 0;
	/**
	 * Sent unchanged as the collection kind in both list and delete requests.
	 */
	private int type = 5;

	private ListView mList;
	private ForumPostAdapter mAdapter;
	// data
	int mCurrentDeletePos = -1;
	private LoginBean mLoginBean;
	private PullListHelper mListHelper;
	private Handler mHandler = new Handler();

	/**
	 * User id falls back to "0" when there is no login or its id is empty; the reply comes back as
	 * request code 1794.
	 */
	final void deteteDataInfoThread(String id, int pos) {
		String user_id = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			user_id = mLoginBean.id;
		}
		MineRemoteRequestHelper.deteteCollectData(this, type, id, user_id, ForumBBsListBean.class);
	}

	// 获取收藏列表数据
	private void getDataListThread() {
		String user_id = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			user_id = mLoginBean.id;
		}
		// The reply comes back as request code 1793, with mPage choosing which page is fetched.
		MineRemoteRequestHelper.getCollectList(this, type, mPage, user_id, ForumBBsListBean.class);
	}

	private void initView() {
		mList = (ListView) mRefreshLayout.getRefreshView();
        // Overscroll headers, footers and glow are all turned off on the inner ListView.
        mList.setOverscrollFooter(null);
        mList.setOverscrollHeader(null);
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRefreshLayout.setPullLoadEnabled(true);
        mRefreshLayout.setPullRefreshEnabled(true);
        FooterLoadingLayout footerLoadingLayout = (FooterLoadingLayout) mRefreshLayout.getFooterLoadingLayout();
        footerLoadingLayout.setNoMoreDataText(getString(R.string.toast_no_more_data));

        // The adapter holds this same list, so it must be changed in place and then notified,
        // never replaced.
        entityList = new ArrayList<ForumBBsListBean>();
        // Example: a 1080 px wide screen passes 360 to the adapter.
        mAdapter = new ForumPostAdapter(mContext, entityList, BaseApplication.screenWidth / 3, mList);
        mList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new BbsListRefreshListener(this));
        mList.setOnItemClickListener(new CollectBbsItemClickListener(this));
        mList.setOnItemLongClickListener(new CollectBbsLongClickListener(this));
        // The first page is requested at once, with a progress dialog that dispatchNetResponse
        // cancels.
        onDownToRefresh();
        showProgressDialog();
	}

	final void onDownToRefresh() {
		mPage = 0;
		getDataListThread();
	}

	final void onUpToRefresh() {
		// A short last page, say 7 items, means no more data, so no request is sent.
		if (mDataListSize == 10) {
			mPage++;
			getDataListThread();
		}
	}

	private void setDataNullLay() {
		ListNoDataHelper.showForumEmpty(mRefreshLayout, mEmptyLayout, EmptyDataState.NODATA, null);
		mEmptyLayout.getErrorBtn().setOnClickListener(new CollectBbsShortcutClickListener(this));
	}

	@Override
	protected void dispatchNetResponse(String errorNo, int requestCode, String message, Object responseObj) {
		// The dialog is cancelled for every reply, including unknown request codes.
		cancelProgressDialog();
		switch (requestCode) {
		case 1793: // 收藏列表
			if (errorNo.equals("500")) {
				List<ForumBBsListBean> dataList = (List<ForumBBsListBean>) responseObj;
				// The empty layout appears only when both the new page and the current list are
				// empty.
				if (dataList != null && dataList.size() > 0 || (entityList != null && entityList.size() > 0)) {
					// Page 0 replaces the list; later pages are appended.
					if (mPage == 0) {
						entityList.clear();
					}
					if(dataList!=null){
						mDataListSize = dataList.size();
						// Pull-up stays enabled only after a full page, e.g. 10 items yes, 9 no.
						if (mDataListSize >= 10) {
							mRefreshLayout.setPullLoadEnabled(true);
						} else {
							mRefreshLayout.setPullLoadEnabled(false);
						}
						entityList.addAll(dataList);
					}else{
						mDataListSize=0;
					}
					mAdapter.notifyDataSetChanged();
				} else {
					setDataNullLay();
				}
				// Both completions are called, so whichever gesture started the load is ended.
				mRefreshLayout.onPullDownRefreshComplete();
				mRefreshLayout.onPullUpRefreshComplete();
			} else if (errorNo.equals("-2")) {
				mListHelper.onLoadFailed();
				ListNoDataHelper.showForumEmpty(mRefreshLayout, mEmptyLayout, EmptyDataState.NETWORK_ERROR, null);
			} else if (responseObj != null) {
				mListHelper.onLoadFailed();
				ListNoDataHelper.showForumEmpty(mRefreshLayout, mEmptyLayout, EmptyDataState.NODATA, responseObj.toString());
			}
			break;

		case 1794: // 删除收藏
			if (errorNo.equals("500")) {
				entityList.remove(mCurrentDeletePos);
				mAdapter.notifyDataSetChanged();
				if (entityList.size() <= 0) {
					setDataNullLay();
				}
				ViewInject.toast(getString(R.string.toast_collect_delete_success));
			} else if (errorNo.equals("501")) {
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			} else if (errorNo.equals("502")) {
				// 502 shows the same message as 501.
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
		mListHelper = new PullListHelper(mRefreshLayout);
		mListHelper.setHandler(mHandler);
		// The login may be absent; the request methods then send user id "0".
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		mTitleLay.setVisibility(View.GONE);
		initView();
	}
}
