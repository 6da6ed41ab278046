/*
 * Shows a paged, pull-to-refresh list of revealed terms and fills in winner details as each term's
 * result comes back. getEndListDatas starts an EndListLoadThread, and responses arrive in
 * dispatchNetResponse keyed by request code: 5378 appends a page to oneEndList and starts per-row
 * countdowns with timerCallBack, while 86040 copies winner fields into matching entries by term
 * id. getEndListThread connects the two. It marks entries whose ids are in termIdList with status
 * "3" and requests their results, and the 86040 response clears termIdList and sets matched
 * entries to "2". oneEndList is the list the adapter displays, so its changes are followed by
 * notifyDataSetChanged or setList.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OneShoppingEndListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingEndBean;
import com.ralnevio.zhihuijia.utils.CountDownListener;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingEndActivity extends BaseActivity {

	private ListView mListView;
	
	@BindView(id = R.id.one_shopping_end_listview)
	private PullToRefreshList mPullToRefreshList;

	@BindView(id = R.id.emptylayout)
	private EmptyLayout emptylayout;

	
	/**
	 * Created in initViews and handed to the adapter; page responses append to it and batch
	 * results update its entries in place, so it must stay the same list object the adapter holds.
	 */
	List<OneShoppingEndBean> oneEndList;
	private OneShoppingEndListAdapter oneEndListAdater;
	/**
	 * Number of non-empty pages received so far; while it is 0 the next list response replaces the
	 * contents instead of appending.
	 */
	int page = 0;
	/**
	 * Term ids whose results getEndListThread requests; emptied whenever a batch result (86040)
	 * arrives.
	 */
	List<String> termIdList = new ArrayList<String>();

	/**
	 * Set back to true whenever a batch result arrives, whether or not it carries a list.
	 */
	boolean isSend = true;
	Handler mHandler = new EndActivityHandler(this);
	
	private CountDownListener timerCallBack = new TermIdCallback(this); 
	
	/**
	 * 将termIdList中的期号标记为状态3，并请求这些期号的结果
	 */
	final void getEndListThread(String param) {	
		// Only the first entry with a matching term id is marked, and an id with no matching entry
		// is skipped.
		for(String termId : termIdList){		
			for(OneShoppingEndBean bean : oneEndList ){
				if(termId.equals(bean.getTerm_id())){
					bean.setStatus("3");
					break;
				}
			}
		}	
		oneEndListAdater.notifyDataSetChanged();
		// The request goes out after the adapter is notified, so rows already show status "3"
		// while the result is pending.
		OneShoppingRequestHelper.getOneYuandListrs(this, param);
	}
	
	private void initEndListLayout() {
		// Runs after every successful list response, including one with no body, so an empty first
		// page switches to the empty layout with error type 3.
		if (oneEndList == null || oneEndList.size() <= 0) {
			mPullToRefreshList.setVisibility(View.GONE);
			emptylayout.setErrorType(3);
		} else {
			mPullToRefreshList.setVisibility(View.VISIBLE);
			emptylayout.setVisibility(View.GONE);
		}
	}

	private void initTitleBar() {
		TitleBarFactory.createLatestRevealBar(mActivity);		
	}

	private void initViews() {		
		showProgressDialog();
		getEndListDatas();	
		
		// 初始化ListView组件
		mListView = mPullToRefreshList.getRefreshView(); 
		oneEndList = new ArrayList<OneShoppingEndBean>();
		oneEndListAdater = new OneShoppingEndListAdapter(mListView,oneEndList);
		mListView.setAdapter(oneEndListAdater);
	
		mPullToRefreshList.setPullRefreshEnabled(true);
		mPullToRefreshList.setPullLoadEnabled(true);
		mPullToRefreshList.setOnRefreshListener(new EndListRefreshListener(this));
		mListView.setOnItemClickListener(new EndItemClickListener(this
				));
	}
		
	private void recyleResours() {
		// 释放ListView当前子项中的图片资源，并用setTag(id,true)标记ImageView
		for(int i = 0; i < mListView.getChildCount(); i++){
			View childView = mListView.getChildAt(i);
			ImageView endIV = (ImageView) childView.findViewById(R.id.end_list_prod_image);
			ImageView winnerIV = (ImageView) childView.findViewById(R.id.end_list_winner_headimage);
			// Only children currently attached to the ListView are reached; each image view is
			// tagged before its bitmap is dropped.
			endIV.setTag(R.id.imgview_cancel, true);
			endIV.setImageBitmap(null);
			winnerIV.setTag(R.id.imgview_cancel, true);
			winnerIV.setImageBitmap(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.ralnevio.zhihuijia.base.BaseActivity#dispatchNetResponse(java.lang.String, int, java.lang.String, java.lang.Object)
	 */
	@Override
	protected void dispatchNetResponse(String statusCode, int requestCode,
			String msgText, Object returnObj) {
		// The dialog and both refresh indicators are closed for every response, whatever its
		// request code or status.
		cancelProgressDialog();
		mPullToRefreshList.onPullDownRefreshComplete();
		mPullToRefreshList.onPullUpRefreshComplete();
		switch (requestCode) {
		case 5378: // 已揭晓列表
			if ("500".equals(statusCode)) {
				if (returnObj != null) {
					List<OneShoppingEndBean> endlist = (List<OneShoppingEndBean>) returnObj;
					// Example: on the first load page is 0, so the list is cleared and a 10-item
					// page raises page to 1; a later pull-up returning 0 items shows the no-more
					// toast and leaves page at 1.
					if (page == 0) {
						oneEndList.clear();
					}
					if (endlist.size() > 0) {
						page++;
					}else{
						ViewInject.toast(getString(R.string.has_no_more));
					}
					// Countdowns start on the new page only, with argument 2 and timerCallBack,
					// before it is merged into the shared list.
					oneEndListAdater.startCountDowns(endlist, 2, timerCallBack);
					oneEndList.addAll(endlist);					
				}
				// Also runs when the body is null, so the layout still reflects the current list.
				oneEndListAdater.setList(oneEndList);
				initEndListLayout();
			} else {
				if (returnObj != null) {
					ViewInject.toast(returnObj.toString());
				}
			}
			break;
			
		case 86040: // 按期号批量返回的结果
			isSend = true;
			List<OneShoppingEndBean> beanlist = (List<OneShoppingEndBean>) returnObj;
			// Cleared before the null check, so a response without a list still drops the pending
			// ids.
			termIdList.clear();
			if(beanlist != null){
				for(OneShoppingEndBean bean : beanlist ){
					for(OneShoppingEndBean endbean : oneEndList ){
						// Matching is by term id; the inner loop stops at the first match, and
						// returned beans with no matching entry are ignored.
						if(bean.getTerm_id().equals(endbean.getTerm_id())){
							endbean.setUserid(bean.getUserid());
							endbean.setNickname(bean.getNickname());
							endbean.setHeadimage(bean.getHeadimage());
							endbean.setBuy_count(bean.getBuy_count());
							endbean.setSelected_no(bean.getSelected_no());
							endbean.setEnd_time(bean.getEnd_time());
							endbean.setStatus("2");
							break;
						}
					}
				}
				oneEndListAdater.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}


	protected void getEndListDatas() {
		new EndListLoadThread(this).start();

	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}
		
	@Override
	protected void onDestroy() {
		recyleResours();
		super.onDestroy();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_end_activity);
	}

}
