/*
 * Shows the signed-in user's takeaway orders for one status, taken from the arguments under
 * KEY_ORDER_STATUS, in a pull-to-refresh list loaded a page at a time. initWidget calls initViews,
 * which reads the stored user, requests page 0 and wires the list, adapter and listeners.
 * dispatchNetResponse then either replaces or appends rows and switches between the list and the
 * empty layout. The page field is shared by the request side and the reply side.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeawayOrderListAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayOrderFragment extends BaseFragment {

	public static final String KEY_ORDER_STATUS = "KEY_ORDER_STATUS";

	@BindView(id = R.id.emptylayout)
	private EmptyLayout emptylayout;

	@BindView(id = R.id.takeaway_orderlist_listview)
	private PullToRefreshList mPullToRefreshList;

	private ListView mListView;
	private View mView;
	private LoginBean mLoginBean;
	List<TakeawayOrderBean> takeawayOrderList;

	private TakeawayOrderListAdapter takeawayOrderListAdater;

	/**
	 * Zero-based page to fetch next; it advances only after a full page arrives.
	 */
	int page = 0;// 页码
	int status = 0;

	private void initEndListLayout() {
		if (takeawayOrderList != null && takeawayOrderList.size() > 0) {
			mPullToRefreshList.setVisibility(View.VISIBLE);
			emptylayout.setVisibility(View.GONE);
		} else {
			mPullToRefreshList.setVisibility(View.GONE);
			// With no orders the list is hidden and the empty layout is given error type 3.
			emptylayout.setErrorType(3);
		}
	}

	private void initViews() {
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		status = getArguments().getInt(KEY_ORDER_STATUS, 0);
		showProgressDialog();
		getData(page, status);
		mListView = (ListView) mPullToRefreshList.getRefreshView();
		mListView.setDividerHeight(0);
		takeawayOrderList = new ArrayList<TakeawayOrderBean>();
		takeawayOrderListAdater = new TakeawayOrderListAdapter(mListView,
				takeawayOrderList);
		mListView.setAdapter(takeawayOrderListAdater);
		mPullToRefreshList.setPullRefreshEnabled(true);
		mPullToRefreshList.setPullLoadEnabled(true);
		mPullToRefreshList.setOnRefreshListener(new OrderListRefreshListener(this));
		mListView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	@Override
	protected void dispatchNetResponse(String callNo, int status,
			String responseString, Object responseData) {

		// Both pull directions are ended on every reply, whichever one started the load.
		cancelProgressDialog();
		mPullToRefreshList.onPullDownRefreshComplete();
		mPullToRefreshList.onPullUpRefreshComplete();
		switch (status) {
		case 5640:
			if ("500".equals(callNo)) {
				// Page 0 means a fresh load, so old rows are dropped before adding.
				if (page == 0) {
					takeawayOrderList.clear();
				}
				if (responseData != null) {
					List<TakeawayOrderBean> temp = (List<TakeawayOrderBean>) responseData;
					if (temp.size() > 0) {
						// A page of 10 or more rows moves on to the next page; e.g. 7 rows keep
						// the page, so the next load asks for the same page again.
						if (temp.size() >= 10) {
							page++;
						}
						takeawayOrderList.addAll(temp);
					} else {
						ViewInject.toast(getString(R.string.has_no_more));
					}
				}
				takeawayOrderListAdater.setList(takeawayOrderList);
				initEndListLayout();
			} else {
				if (responseData != null) {
					ViewInject.toast(responseData.toString());
				}
			}
			break;
		}
	}

	protected void getData(int page, int status) {
		// With no stored user no request is sent.
		if (mLoginBean != null) {
			TakeAwayRequestHelper
					.getTakeawayOrderList(this, mLoginBean.id,status, page);

		}

	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.takeaway_orderlist_activity,
				container, false);
		mContext = mView.getContext();
		return mView;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		initViews();
	}
}
