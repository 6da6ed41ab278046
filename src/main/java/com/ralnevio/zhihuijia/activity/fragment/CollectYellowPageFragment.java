/*
 * Shows a pull-to-refresh, paged list of YellowPageBean entries fetched through
 * MineRemoteRequestHelper, with an empty layout for "no data" and error states. initData reads the
 * stored login and builds the list helper. initWidget then hides the title bar, wires the
 * listeners and the adapter, and starts the first load. Answers arrive in dispatchNetResponse,
 * which updates mDataList, the adapter and the empty state. The same mDataList object is handed to
 * both the list helper and the adapter.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.YellowPageAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.YellowPageBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class CollectYellowPageFragment extends BaseFragment {
	@BindView(id=R.id.public_title_bar)private RelativeLayout mTitleLay;
	@BindView(id=R.id.collect_list) private PullToRefreshList mRefreshLayout;
	@BindView(id=R.id.empty_layout) private EmptyLayout mEmptyLayout;
	
	private PullListHelper mListHelper;
	/**
	 * Sent unchanged with both the list request and the delete request, so both calls use the same
	 * type value.
	 */
	private int type=2;
	private LoginBean mLoginBean;
	List<YellowPageBean> mDataList;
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
		mDataList=new ArrayList<YellowPageBean>();
		// initView relies on mListHelper existing, so initData has to run before initWidget.
		mListHelper=new PullListHelper(mRefreshLayout);
		mListHelper.setHandler(mHandler);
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
	final void getYelloPageListData(){
		getDataListThread();
	}
	
	private void initView(){
		mListHelper.setOnLoadMoreListener(new YellowPageLoadMoreListener(this));
		mListHelper.setOnRefreshListener(new YellowPageRefreshListener(this));
		mListHelper.getListView().setOnItemClickListener(new YellowPageItemClickListener(this));
		mListHelper.getListView().setOnItemLongClickListener(new YellowPageItemLongClickListener(this));
		mListHelper.setDataList(mDataList);
		mListHelper.setAdapter(new YellowPageAdapter(mContext, mListHelper.getListView(), mDataList));
		
		// The dialog is dismissed at the start of dispatchNetResponse, whatever the answer is.
		showProgressDialog();
		refreshData();
	}
	final void refreshData(){
		// The index is reset to 0 before fetching, so a reload starts from the first page.
		mListHelper.setPageIndex(0);
		getDataListThread();
	}
	
	private void getDataListThread(){
		// The login is read once in initData. A missing login or an empty id sends uid "0"; for
		// example, a stored id "" gives "0".
		String uid="0";
		if(mLoginBean!=null&&!StringUtils.isEmpty(mLoginBean.id))
			uid=mLoginBean.id;
		MineRemoteRequestHelper.getCollectList(this, type,
				mListHelper.getPageIndex(),uid,YellowPageBean.class);
	}
	
	final void deteteDataInfoThread(String id,int position){
		String uid="0";
		if(mLoginBean!=null&&!StringUtils.isEmpty(mLoginBean.id))
			uid=mLoginBean.id;
		// On success, the row removed from the list is the one at mCurrentDeletePos.
		MineRemoteRequestHelper.deteteCollectData(this, type, id, uid,YellowPageBean.class);
	}
	
	private void setDataNullLay(){
		ListNoDataHelper.showYellowPageEmpty(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA,null);
		// The empty layout's button gets a fresh listener each time the empty state is shown.
		mEmptyLayout.getErrorBtn().setOnClickListener(new YellowPageMainClickListener(this));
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
				List<YellowPageBean> tmpDataList=(List<YellowPageBean>) data;
				// The empty layout appears only when both the new page and the held list are
				// empty; for example, a later page with 0 items while rows are held still goes to
				// onLoadSuccess.
				if((tmpDataList!=null&&tmpDataList.size()>0)||(null!=mDataList&&mDataList.size()>0)){
					mListHelper.onLoadSuccess(tmpDataList);
				}else{
					setDataNullLay();
				}
			}else if(code.equals("-2")){
				// A "-2" code marks the load as failed and shows the network-error state with no
				// message.
				mListHelper.onLoadFailed();
				ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NETWORK_ERROR,null);
			}else{
				// Any other code with null data changes nothing beyond the dismissed dialog; with
				// non-null data, its text is shown in the empty layout.
				if(null!=data){
					mListHelper.onLoadFailed();
					ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout, ListNoDataHelper.EmptyDataState.NODATA,data.toString());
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
				// "501" and "502" show the same message; any code other than the four listed shows
				// nothing.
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
