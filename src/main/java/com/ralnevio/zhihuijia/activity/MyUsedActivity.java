/*
 * Shows a pull-to-refresh list of second-hand items for the logged-in user or for a user id passed
 * in the intent, with deletion through a confirm dialog. `initWidget` picks the title by comparing
 * the passed id with the logged-in id and builds the list only when a network is available.
 * `initDataFromThread` then requests the current page. `dispatchNetResponse` handles two response
 * types. List responses fill the list and advance paging with a page size of 10. Delete responses
 * remove the row stored in `delPosition`.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.UsedListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.UsedRequestHelper;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class MyUsedActivity extends BaseActivity {

	/**
	 * Intent extra key for an int mode: 1 lists the user named by USE_ID, and the default 0 lists
	 * the logged-in user.
	 */
	public static final String WHERE_COME = "where_come";
	public static final String USE_ID = "use_id";
	public static final String KEY_TYPE = "type";

	@BindView(id = R.id.my_house_list_lv)
	private PullToRefreshList mPullToRefreshList;

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;

	private UsedListAdapter usedListAdapter;

	List<UsedListItemBean> usedList;
	/**
	 * Zero-based page index; it advances only when a response holds at least 10 items.
	 */
	int page = 0;
	int mWhereCome = 0;

	private String mUseId;
	private ListView mListView;

	LoginBean mLoginBean;
	private String title;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_my_house_activity);
	}

	@Override
	public void initData() {
		// Created here so the list exists before initViews hands it to the adapter.
		usedList = new ArrayList<UsedListItemBean>();
	}

	@Override
	public void initWidget() {
		mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);
		title = "我的二手";
		if (mWhereCome == 1) {
			mUseId = getIntent().getStringExtra(USE_ID);
			// The login id is turned into a string before comparison, so viewing one's own id
			// keeps the "我的二手" title.
			if (mAppcation.getLoginUser() != null && String.valueOf(mAppcation.getLoginUser().id).equals(mUseId)) {
				title = "我的二手";
			} else {
				title = "他的二手";
			}
		}

		initTitleBar();
		// Without a network only the empty layout is set; the list and adapter are left unbuilt,
		// and initDataFromThread skips the request as well.
		if (!enableNetwork()) {
			mEmptyLayout.setErrorType(1);
		} else {
			initViews();
		}
	}

	private void initTitleBar() {
		TitleBarFactory.createTitleBar3(mActivity, title);
	}

	/**
	 * 初始化布局控件
	*/
	private void initViews() {
		showProgressDialog();
		mListView = (ListView) mPullToRefreshList.getRefreshView();

		mListView = (ListView) mPullToRefreshList.getRefreshView();
		mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
		mListView.setOverscrollFooter(null);
		mListView.setOverscrollHeader(null);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Both directions start enabled; loading more is switched off once a short page arrives.
		mPullToRefreshList.setPullLoadEnabled(true);
		mPullToRefreshList.setPullRefreshEnabled(true);
		// This gray divider replaces the transparent one set above, with a height of 1 dp
		// converted to pixels.
		mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_eb)));
		mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1.0F));

		usedListAdapter = new UsedListAdapter(mListView, usedList);
		mListView.setAdapter(usedListAdapter);

		mPullToRefreshList.setOnRefreshListener(new UsedListRefreshListener(this));
		mListView.setOnItemClickListener(new UsedItemClickListener(this));
		mListView.setOnItemLongClickListener(new UsedItemLongClickListener(this));
	}

	@Override
	public void initDataFromThread() {
		if (enableNetwork()) {
			getUsedListData();
		}
	}

	/**
	 * 获取二手列表数据
	*/
	final void getUsedListData() {
		// When this branch is not taken, isLogined runs before the mode check, so the login screen
		// can open even in mode 1 with an empty id.
		if (mWhereCome == 1 && !TextUtils.isEmpty(mUseId)) {
			UsedRequestHelper.getUsedList(this, mUseId, page, null, null, null, null, null, null);
		} else if (isLogined() && mWhereCome == 0) {
			UsedRequestHelper.getUsedList(this, mLoginBean.id, page, null, null, null, null, null, null);
		}
	}

	/**
	 * 是否已经登录
	*/
	final boolean isLogined() {
		boolean isLogin = false;
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			showActivity(this, LoginActivity.class);
			isLogin = false;
		} else {
			isLogin = true;
		}
		return isLogin;
	}

	/**
	 * 显示删除二手提示框
	*/
	final void showDelDialog(int position) {
		// The position must be a valid index into usedList; the item's id goes to the confirm
		// callback.
		String sid = usedList.get(position).getId();
		DialogUtils.createUsedDeleteDialog(mContext, new UsedDeleteConfirm(this, sid));
	}

	/**
	 * 待删除二手的位置
	*/
	int delPosition;

	@Override
	protected void dispatchNetResponse(String responseCode, int requestType, String responseUrl, Object responseMessage) {
		cancelProgressDialog();
		// Both pull indicators are stopped on every response, whichever direction started it.
		mPullToRefreshList.onPullDownRefreshComplete();
		mPullToRefreshList.onPullUpRefreshComplete();
		switch (requestType) {
			case 589825: {
				if ("500".equals(responseCode)) {
					// Page 0 replaces the rows; later pages append.
					if (page == 0) {
						usedList.clear();
					}
					List<UsedListItemBean> folders = (List<UsedListItemBean>) responseMessage;
					if (folders.size() == 0) {
						mEmptyLayout.setErrorImag(R.drawable.cs_error_tips);
						mEmptyLayout.setErrorType(3);
					}
					// With a page size of 10, a reply of 10 items moves page 0 to 1, while a reply
					// of 4 items disables pull-up and leaves page unchanged.
					if (folders.size() < 10) {
						mPullToRefreshList.setPullLoadEnabled(false);
					} else {
						page++;
					}
					usedList.addAll(folders);
					usedListAdapter.setList(usedList);
				} else if (!"-2".equals(responseCode)) {
					ViewInject.toast(this, responseMessage.toString());
				}
				break;
			}

			case 589829: {
				if ("500".equals(responseCode)) {
					// Removes by index, so the list must not have been reordered since delPosition
					// was recorded.
					usedList.remove(delPosition);
					usedListAdapter.notifyDataSetChanged();
					ViewInject.toast(getString(R.string.toast_delete_success));
				} else {
					ViewInject.toast(responseMessage.toString());
				}
				break;
			}
		}
		// The base handler still runs after the local handling for every response type.
		super.dispatchNetResponse(responseCode, requestType, responseUrl, responseMessage);
	}
}
