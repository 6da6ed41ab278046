/*
 * Shows a paged list of the users who signed up for a forum event identified by the KEY_ID extra.
 * Pages are requested through ForumRequestHelper with the page counter. Each reply in
 * dispatchNetResponse either replaces the rows (page 0) or appends to them, then advances the
 * counter. Row clicks come back through widgetClick: the call button opens a phone dialog for that
 * user, and the avatar opens that user's profile screen.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumJoinUserAdapter2;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class ForumJoinUserRecordActivity extends BaseActivity {

	@BindView(id = R.id.forum_joinuser_recorde_listview)
	private PullToRefreshList mPullToRefreshList;

	@BindView(id = R.id.emptylayout)
	private EmptyLayout emptylayout;

	private String forumId;
	private ForumJoinUserAdapter2 oneEndListAdater;
	private List<ForumJoinUserListBean> oneEndList;

	public static final String KEY_ID = "KEY_ID";
	/**
	 * Next page to request; it rises by one only when a reply carries at least one entry, so after
	 * an empty page a further pull-up asks for the same page again.
	 */
	int page = 0;
	private ListView mListView;

	@Override
	protected void dispatchNetResponse(String cmd, int tag, String msg, Object bean) {
		// Both refresh indicators are stopped on every reply, whichever direction started the
		// load.
		cancelProgressDialog();
		mPullToRefreshList.onPullDownRefreshComplete();
		mPullToRefreshList.onPullUpRefreshComplete();
		switch (tag) {
		case 16661:
			if ("500".equals(cmd)) {
				// A reply for page 0 replaces the current rows instead of appending to them.
				if (page == 0) {
					oneEndList.clear();
				}
				if (bean != null) {
					List<ForumJoinUserListBean> list = (List<ForumJoinUserListBean>) bean;
					if (list.size() > 0) {
						oneEndList.addAll(list);
						page++;
					} else {
						ViewInject.toast(getString(R.string.has_no_more));
					}
				}
				oneEndListAdater.setList(oneEndList);
				initEndListLayout();
			} else {
				if (bean != null) {
					ViewInject.toast(bean.toString());
				}
			}
			break;
		}
	}

	private void initEndListLayout() {
		// The empty state is decided only while page is 0 or 1, that is, after the first reply;
		// later pages never hide the list. With no rows, the list is hidden and emptylayout gets
		// error type 3.
		if (page <= 1) {
			if (oneEndList != null && oneEndList.size() > 0) {
				mPullToRefreshList.setVisibility(View.VISIBLE);
				emptylayout.setVisibility(View.GONE);
			} else {
				mPullToRefreshList.setVisibility(View.GONE);
				emptylayout.setErrorType(3);
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		forumId = getIntent().getStringExtra(KEY_ID);
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_joinuser_recorde);
	}

	/** 初始化标题栏 */
	private void initTitleBar() {
		TitleBarFactory.createTitleBar3(this, "报名列表");
	}

	private void initViews() {
		showProgressDialog();
		loadJoinUserData();
		mListView = (ListView) mPullToRefreshList.getRefreshView();
		// The same list object is given to the adapter here and passed again through setList after
		// each reply.
		oneEndList = new ArrayList<ForumJoinUserListBean>();
		oneEndListAdater = new ForumJoinUserAdapter2(mListView, oneEndList);
		mListView.setAdapter(oneEndListAdater);
		// Row views report their clicks to this activity, which sorts them by view id in
		// widgetClick.
		oneEndListAdater.setClickListener(this);
		mPullToRefreshList.setPullRefreshEnabled(true);
		mPullToRefreshList.setPullLoadEnabled(true);
		mPullToRefreshList.setOnRefreshListener(new ForumJoinUserRefreshListener(this));
	}

	final void loadJoinUserData() {
		ForumRequestHelper.bbsJoinUserList(this, forumId, page);
	}

	public static void launcher(Context mContext, String id) {
		Intent launcher = new Intent(mContext, ForumJoinUserRecordActivity.class);
		launcher.putExtra(KEY_ID, id);
		mContext.startActivity(launcher);
	}

	@Override
	public void widgetClick(View obj) {
		super.widgetClick(obj);
		switch (obj.getId()) {
		case R.id.forum_joinuser_recorde_item_call:
			// The call button carries its row's bean as the plain view tag, while the avatar uses
			// the tag keyed by R.id.selected_view.
			ForumJoinUserListBean item = (ForumJoinUserListBean) obj.getTag();
			DialogUtils.createPhoneCallDialog(mContext, item.getMobile(), new ForumJoinUserCallListener(this, item));
			break;
		case R.id.forum_joinuser_recorde_item_headimage:
			ForumJoinUserListBean selected = (ForumJoinUserListBean) obj.getTag(R.id.selected_view);
			ForumSelfActivity.launcher(this, selected.getUserid(), selected.getNickname());
			break;
		}
	}
}
