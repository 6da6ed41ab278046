/*
 * Shows a pull-to-refresh, paged list of UsedListItemBean entries with a one-pixel-high gray
 * divider and an empty layout for "no data" and error states. initData reads the stored login and
 * builds the list helper. initWidget then hides the title bar, wires the listeners and the
 * adapter, and starts the first load. Every request first passes isLogined, which reloads the
 * login from preferences; if none is stored, it opens LoginActivity and no request is sent.
 * Answers arrive in dispatchNetResponse, which updates mDataList, the adapter and the empty state.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.UsedListAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class CollectUsedFragment extends BaseFragment {
	@BindView(id=R.id.public_title_bar)private RelativeLayout mTitleLay;
	@BindView(id=R.id.collect_list) private PullToRefreshList mRefreshLayout;
	@BindView(id=R.id.empty_layout) private EmptyLayout mEmptyLayout;
	private PullListHelper mListHelper;
	/**
	 * Sent unchanged with both the list request and the delete request, so both calls use the same
	 * type value.
	 */
	private int type=7;
	private LoginBean mLoginBean;
	List<UsedListItemBean> mDataList;
	Dialog mComfirmDialog;
	/**
	 * A "500" answer to request type 1794 removes the row at this index, so it must hold a valid
	 * position in mDataList by then.
	 */
	int mCurrentDeletePos=-1;
	
	/**
	 * Bound to the Looper of the thread that constructs the fragment, then passed to the list
	 * helper.
	 */
	private Handler mHandler=new Handler();

	@Override
	protected View inflaterView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		return arg0.inflate(R.layout.csl_mine_collect_list, arg1,false);
	}
	
	@Override
	protected void initData() {
		super.initData();
		mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mDataList=new ArrayList<UsedListItemBean>();
		// initView relies on mListHelper existing, so initData has to run before initWidget.
		mListHelper=new PullListHelper(mRefreshLayout);
		mListHelper.setHandler(mHandler);
		
		mListHelper.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_eb)));
		// The divider height is converted from 1 dp to pixels for the current screen density.
		mListHelper.getListView().setDividerHeight(DensityUtils.dpToPx(mContext, 1));
	}
	
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		mTitleLay.setVisibility(View.GONE);
		initView();
	}
	
	/**
	 * Fetches at the helper's current page index without resetting it, unlike refreshData.
	 */
	final void getUsedListData(){
		getDataListThread();
	}
	
	private void initView(){
		mListHelper.setOnLoadMoreListener(new UsedLoadMoreListener(this));
		mListHelper.setOnRefreshListener(new UsedRefreshListener(this));
		mListHelper.getListView().setOnItemClickListener(new UsedItemClickListener(this));
		mListHelper.getListView().setOnItemLongClickListener(new UsedItemLongClickListener(this));
		mListHelper.setDataList(mDataList);
		mListHelper.setAdapter(new UsedListAdapter(mListHelper.getListView(), mDataList));
		
		// The dialog is dismissed at the start of dispatchNetResponse.
		showProgressDialog();
		refreshData();
	}
	
	private boolean isLogined(){
		// Re-reads the stored login on every call, so a login made after initData is picked up
		// here. Only a null object counts as logged out; an empty id still passes.
		mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if(null==mLoginBean){
			Intent loginIt=new Intent(mContext, LoginActivity.class);
			// Each call made while logged out opens LoginActivity again.
			startActivity(loginIt);
			return false;
		}else{
			return true;
		}
	}
	
	
	final void refreshData(){
		// The index is reset to 0 before fetching, so a reload starts from the first page.
		mListHelper.setPageIndex(0);
		getDataListThread();
	}
	
	private void getDataListThread(){
		if(isLogined()){
			// Sends the stored login id directly, with no "0" fallback; this is only reached when
			// isLogined returned true.
			MineRemoteRequestHelper.getCollectList(this, type,
					mListHelper.getPageIndex(),mLoginBean.id,UsedListItemBean.class);
		}
	}
	
	final void deteteDataInfoThread(String id){
		if(isLogined()){
			// On success, the row removed from the list is the one at mCurrentDeletePos.
			MineRemoteRequestHelper.deteteCollectData(this, type, id, mLoginBean.id,UsedListItemBean.class);
		}
	}
	
	private void setDataNullLay(){
		ListNoDataHelper.showUsedEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA,null);
		// The empty layout's button gets a fresh listener each time the empty state is shown.
		mEmptyLayout.getErrorBtn().setOnClickListener(new UsedSortClickListener(this));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void dispatchNetResponse(String code, int requestType, String error,
			Object data) {
		cancelProgressDialog();
		// Only request types 1793 and 1794 are handled; answers to any other type only dismiss the
		// dialog.
		switch (requestType) {
		case 1793:
			if(code.equals("500")){
				List<UsedListItemBean> tmpDataList=(List<UsedListItemBean>) data;
				// The empty layout appears only when both the new page and the held list are
				// empty; for example, a page with 0 items while 5 rows are held still goes to
				// onLoadSuccess.
				if((tmpDataList!=null&&tmpDataList.size()>0)||(null!=mDataList&&mDataList.size()>0)){
					mListHelper.onLoadSuccess(tmpDataList);
				}else{
					setDataNullLay();
				}
			}else if(code.equals("-2")){
				mListHelper.onLoadFailed();
				// Errors go through showUsedEmpty here, the same call used for the "no data"
				// layout.
				ListNoDataHelper.showUsedEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR,null);
			}else{
				// Any other code with null data changes nothing beyond the dismissed dialog.
				if(null!=data){
					mListHelper.onLoadFailed();
					ListNoDataHelper.showUsedEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA,data.toString());
				}
			}
			break;
			
		case 1794:
			if(code.equals("500")){
				// An int index selects List.remove(int), so the row at that position is dropped.
				mDataList.remove(mCurrentDeletePos);
				mListHelper.getAdapter().setList(mDataList);
				if(mDataList.size()<=0){
					setDataNullLay();
				}
				ViewInject.toast(getString(R.string.toast_collect_delete_success));
			}else if(code.equals("501")){
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			}else if(code.equals("502")){
				ViewInject.toast(getString(R.string.exception_toast_collect_delete_501_fail));
			}else if(code.equals("503")){
				ViewInject.toast(getString(R.string.exception_toast_interface_error));
			}
			break;
		}
	}
	
}
