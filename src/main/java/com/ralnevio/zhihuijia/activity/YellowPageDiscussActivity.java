/*
 * Comment screen used from both the yellow-page and the news detail screens. It loads comments for
 * a shop id and comment type page by page into a pull-to-refresh list, and posts new comments
 * through YellowPageRequestHelper. Replies reach dispatchNetResponse, where request type 7 is a
 * post and type 8 is a page of comments. On leaving, comeBackIntent sends a result chosen by the
 * entry code, but only if the user posted during this visit.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.CommentAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.helper.YellowPageRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class YellowPageDiscussActivity.
 * 
 */
public class YellowPageDiscussActivity extends BaseActivity {
	/**
	 * Intent extra key for the entry code that picks the result comeBackIntent sends back.
	 */
	public static final String WHERE_COME_IN = "where_in";
	public static final String COMMENT_TYPE = "comment_type";
	public static final int YP_DISCUSS_CODE = 201;
	public static final int NEWS_DISCUSS_CODE = 203;

	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(id = R.id.disscus_lv)
	private PullToRefreshList mRefreshLayout;
	@BindView(id = R.id.discuss_input_tv)
	private EditText discussInputTv;
	@BindView(id = R.id.bottom_sv)
	private ScrollView mBottomLay;
	@BindView(id = R.id.discuss_commit_tv, click = true)
	TextView discussCommitTv;
	private ListView mListView;
	private List<CommentEntity> mCommentList;
	private CommentAdapter mDiscussItemAdapter;
	private LoginBean mLoginBean;
	private String mShopId;
	/**
	 * Zero-based page index sent with each list request; pull-down and a successful post reset it
	 * to 0.
	 */
	private int mPage = 0;
	/**
	 * Size of the last non-empty page received; only a value of 10 lets pull-up fetch another
	 * page.
	 */
	private int mCommetListSize = 0;
	private boolean isFirst = false;
	/**
	 * submit sends a comment only while this is true.
	 */
	boolean isInput = false;
	/** 用户是否发表过评论 **/
	private boolean isPublish = false;
	/** 评论数量 **/
	private int discussNumber = 0;
	/** 评论类型 **/
	private int type;
	/** 列表样式 **/
	private int showType;
	/** 判断从什么页面进入(黄页、资讯) **/
	private int whereCodeType;

	/**
	 * Comming back org intent and 监听返回按钮.
	 */
	final void comeBackIntent() {
		// Without a post during this visit, no result is set and the screen just closes.
		if (isPublish) {
			Intent mIntent = new Intent();
			switch (whereCodeType) {
			case YP_DISCUSS_CODE:// 来自黄页
				mIntent.setClass(YellowPageDiscussActivity.this,
						YellowPageDetailActivity.class);
				int count = 0;
				// At most the first ten comments go back, e.g. 23 loaded comments yield a list of
				// 10 and a count of "23".
				if (mCommentList.size() > 10) {
					count = 10;
				} else {
					count = mCommentList.size();
				}
				List<CommentEntity> newList = new ArrayList<CommentEntity>();
				for (int i = 0; i < count; i++) {
					newList.add(mCommentList.get(i));
				}
				Bundle b = new Bundle();
				b.putSerializable("newComment", (Serializable) newList);// 新评论的数据集合
				// The count is stored as a String, so the receiver has to read it as one.
				b.putSerializable("newCommentCount", mCommentList.size() + "");// 新评论的数量
				mIntent.putExtras(b);
				setResult(YP_DISCUSS_CODE, mIntent);
				break;
			case NEWS_DISCUSS_CODE:// 来自资讯
				mIntent.setClass(YellowPageDiscussActivity.this,
						NewsdetailsActivity.class);
				Bundle b2 = new Bundle();
				// The news screen gets only the number of comments posted during this visit, not
				// the loaded total.
				b2.putInt("discussNumber", discussNumber);
				mIntent.putExtras(b2);
				setResult(NEWS_DISCUSS_CODE, mIntent);
				break;
			}
		}
		softHideDimmiss();
		finish();
		System.gc();
	}

	/**
	 * Commit to.
	 * 
	 * @param comentInfo
	 *            the coment info
	 */
	private void commitTo(String comentInfo) {
		// A missing login or an empty user id is sent as user "0".
		String userID = null;
		if (mLoginBean != null) {
			if (StringUtils.isEmpty(mLoginBean.id))
				userID = "0";
			else
				userID = mLoginBean.id;
		} else {
			userID = "0";
		}
		YellowPageRequestHelper.submitToYellowDiscuss(this, userID, mShopId,
				String.valueOf(type), comentInfo);
	}

	/**
	 * Gets the comment list thread.
	 */
	private void getCommentListThread() {
		YellowPageRequestHelper.getYellowPageCommentList(this, mShopId,
				String.valueOf(type), String.valueOf(mPage));
	}

	/**
	 * Inits the title bar.
	 */
	private void initTitleBar() {
		TitleBarFactory.createYellowPageCommentsBar(mActivity)
				.setBackListener(new DiscussBackClickListener(this));
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		// When offline, the error layout is shown and the input bar is hidden; no adapter or
		// listeners are set and no data is requested.
		if (!enableNetwork()) {
			mEmptyLayout.setErrorType(1);
			mBottomLay.setVisibility(View.GONE);
			return;
		}
		discussInputTv.addTextChangedListener(new DiscussInputWatcher(this));
		mListView = (ListView) mRefreshLayout.getRefreshView();
		mListView.setDivider(new ColorDrawable(android.R.color.transparent));
		mListView.setOverscrollFooter(null);
		mListView.setOverscrollHeader(null);
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mRefreshLayout.setPullLoadEnabled(true);
		mRefreshLayout.setPullRefreshEnabled(true);
		mDiscussItemAdapter = new CommentAdapter(mListView, mCommentList,
				showType);
		mListView.setAdapter(mDiscussItemAdapter);
		mRefreshLayout.setOnRefreshListener(new DiscussRefreshListener(this));
		reminderDialog();
	}

	/**
	 * Checks if is logined.
	 * 
	 * @return true, if is logined
	 */
	private boolean isLogined() {
		// The user is read again from preferences, so a login made after the screen opened is
		// seen; with no user, LoginActivity opens and the submit stops.
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * Down to refresh.
	 */
	final void onDownToRefresh() {
		// Page 0 also tells the type-8 handler to clear the list before adding the reply.
		mPage = 0;
		getCommentListThread();
	}

	/**
	 * Up to refresh.
	 */
	final void onUpToRefresh() {
		int mSize = mCommetListSize;
		// Only a full last page of 10 counts as a sign of more data; e.g. after a page of 7,
		// pull-up sends no request.
		if (mSize == 10) {
			mPage += 1;
			getCommentListThread();
		}
	}

	/**
	 * Reminder dialog.
	 */
	private void reminderDialog() {

		onDownToRefresh();

	}

	/**
	 * Submit.
	 */
	private void submit() {
		if (!isNetwork()) {
			return;
		}
		if (!isLogined()) {
			return;
		}
		// A forbid value of 1 blocks posting for this user and shows a toast.
		if (mLoginBean.forbid == 1) {
			ViewInject.toast(getString(R.string.forbid_tip));
			return;
		}
		String comentInfo = discussInputTv.getText().toString().trim();// 评论内容
		// While isInput is false, a tap does nothing, not even the empty-content toast.
		if (isInput) {
			if (!comentInfo.isEmpty()) {
				commitTo(comentInfo);
			} else {
				ViewInject
						.toast(getString(R.string.toast_comment_content_null));
			}
		}

	}

	@Override
	protected void dispatchNetResponse(String rspCode, int requestType,
			String message, Object responseData) {
		cancelProgressDialog();
		switch (requestType) {
		case 7:
			// On a 500 reply, the count for the news result goes up, isPublish makes
			// comeBackIntent return data, the input is cleared and the list reloads from page 0.
			if (rspCode.equals("500")) {// 提交成功
				ViewInject.toast(getString(R.string.toast_comment_success));
				discussNumber++;
				if (!isPublish) {
					isPublish = true;
				}
				discussInputTv.setText("");
				onDownToRefresh();
			} else if (rspCode.equals("501")) {
				ViewInject.toast(getString(R.string.exception_toast_comment_fail));
			} else if (rspCode.equals("503")) {
				// A 503 reply shows the same success toast, but the comment is neither counted nor
				// reloaded.
				ViewInject.toast(getString(R.string.toast_comment_success));
			} else if (rspCode
					.equals("504")) {
				ViewInject
						.toast(getString(R.string.exception_toast_comment_has_forbidden));
			}
			break;
		case 8:
			if (rspCode.equals("500")) {
				List<CommentEntity> commentsList = (List<CommentEntity>) responseData;
				// Page 0 replaces the list; later pages are appended to it.
				if (mPage == 0) {
					mCommentList.clear();
				}
				if (commentsList != null && commentsList.size() > 0) {
					mCommetListSize = commentsList.size();
					if (mCommetListSize == 10) {
						mRefreshLayout.setPullLoadEnabled(true);
					} else {
						mRefreshLayout.setPullLoadEnabled(false);
					}
					mCommentList.addAll(commentsList);
					mDiscussItemAdapter.setList(mCommentList);
					mRefreshLayout.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				} else if (mCommentList.isEmpty()) {
					mRefreshLayout.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				} else {
					mRefreshLayout.setPullLoadEnabled(false);
				}
			} else if (!rspCode.equals("-2")) {
				ViewInject
						.toast(getString(R.string.exception_toast_interface_error));
			}
			// Both pull states are completed after every type-8 reply, whatever its code.
			mRefreshLayout.onPullDownRefreshComplete();
			mRefreshLayout.onPullUpRefreshComplete();
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		super.initData();
		mCommentList = new ArrayList<CommentEntity>();
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		Bundle mBundle = getIntent().getExtras();
		// A missing shop id falls back to "0", but the extras bundle itself must be present.
		mShopId = mBundle.getString("shop_id", "0");
		type = getIntent().getExtras().getInt(COMMENT_TYPE, 0);

		// Type 2 selects list style 1 for CommentAdapter; every other type uses style 0.
		if (type == 2) {
			showType = 1;
		} else {
			showType = 0;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();

	}

	@Override
	public void onBackPressed() {
		// When online, comeBackIntent may set a result before finishing; when offline,
		// finishActivity is used and no result is set. super.onBackPressed runs in both cases.
		if (enableNetwork()) {
			comeBackIntent();
		} else {
			finishActivity(mActivity);
		}
		super.onBackPressed();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_yellowpage_discuss);
		// The entry code defaults to 0 when absent, and 0 matches neither case in comeBackIntent.
		whereCodeType = getIntent().getExtras().getInt(WHERE_COME_IN, 0);// 是从那儿进入评论界面的
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.return_iv:
			comeBackIntent();
			break;
		case R.id.discuss_commit_tv:
			submit();
			break;
		default:
			break;
		}
	}
}
