/*
 * Shows the logged-in user's own posts in a pull-to-refresh list with paging, and lets rows be
 * deleted. Once the activity is created, initView reads the stored login object and styles the
 * inner ListView. It then builds a ForumPostAdapter2 over mForumBBsList with a third of the screen
 * width per image, requests the first page, and attaches the refresh listener and four adapter
 * listeners. dispatchNetResponse appends fetched pages to mForumBBsList, or removes the row at
 * mDeletePosition after a delete.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter2;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class ForumMySportSendFragment extends BaseFragment {

	private ListView mListView;
	@BindView(id = R.id.my_forum_list_lv)
	private PullToRefreshList pullToRefreshList;
	private ForumPostAdapter2 mSportAdapter;

	/**
	 * Package-private like the fields below, so same-package classes, such as the listeners handed
	 * this fragment, can read and change the page, the list and the delete position.
	 */
	int mPage = 0;
	LoginBean mLoginBean;
	Context mContext;
	List<ForumBBsListBean> mForumBBsList;
	int mDeletePosition = 0;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.forum_fragment_my_send_post,
				container, false);
		mContext = view.getContext();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * 我发表的帖子
	 */
	final void getForumListData() {
		// Without a stored login no request is sent, so the progress dialog opened by initView is
		// dismissed here instead of waiting for a response.
		if (mLoginBean != null) {
			ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 3,
					null);
		} else {
			cancelProgressDialog();
		}
	}

	private void initDelete() {
		mSportAdapter.setDeleteListener(new MySportSendDeleteListener(this));
		mSportAdapter.setThemeListener(new MySportSendItemClickListener(this));
		mSportAdapter.setReplyListener(new MySportSendUserClickListener(this));
		mSportAdapter.setLookListener(new MySportSendJoinClickListener(this));
	}

	private void initView() {
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mListView = (ListView) pullToRefreshList.getRefreshView();
		mListView.setDivider(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		mListView.setOverscrollFooter(null);
		mListView.setOverscrollHeader(null);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1));
		pullToRefreshList.setPullLoadEnabled(true);
		pullToRefreshList.setPullRefreshEnabled(true);
		mForumBBsList = new ArrayList<>();
		// Each post image slot gets a third of the screen width; for example, a screenWidth of
		// 1080 gives 360.
		int screenWidthPer3 = mAppcation.screenWidth / 3;
		mSportAdapter = new ForumPostAdapter2(mContext, mForumBBsList,
				screenWidthPer3, mListView);
		mListView.setAdapter(mSportAdapter);
		showProgressDialog();
		getForumListData();
		pullToRefreshList.setOnRefreshListener(new SendPostRefreshListener(this));
		initDelete();
	}

	@Override
	protected void dispatchNetResponse(String sign, int requestCode,
			String errorMessage, Object msg) {
		cancelProgressDialog();
		// Both pull directions are completed on every response, whichever request it answers.
		pullToRefreshList.onPullDownRefreshComplete();
		pullToRefreshList.onPullUpRefreshComplete();

		switch (requestCode) {
			case 16386:
				if ("500".equals(sign) && msg != null) {
					// Page 0 replaces the list; later pages append to it.
					if (mPage == 0) {
						mForumBBsList.clear();
					}
					List<ForumBBsListBean> infoes = (List<ForumBBsListBean>) msg;
					// Fewer than 10 rows is taken as the last page and turns pull-up loading off,
					// while a full page advances mPage. Example: 10 rows at mPage 0 → mPage 1;
					// then 3 rows → loading off, mPage stays 1.
					if (infoes.size() < 10) {
						pullToRefreshList.setPullLoadEnabled(false);
					} else {
						mPage++;
					}
					mForumBBsList.addAll(infoes);
					mSportAdapter.notifyDataSetChanged();
				}

				break;
			case 16391:
				if ("500".equals(sign)) {
					// Removes the row at mDeletePosition, so that index has to match the row the
					// delete was for, and the list must not change in between.
					mForumBBsList.remove(mDeletePosition);
					mSportAdapter.notifyDataSetChanged();
					ViewInject
							.toast(getString(R.string.toast_delete_success));
				} else {
					ViewInject.toast(msg.toString());
				}
				break;
			default:
				break;
		}
	}
}
