/*
 * Lists the posts the logged-in user has replied to, page by page, and lets the user add a reply
 * to one chosen reply in the list. initData reads the forum type from the arguments, loads the
 * stored login object and computes the item image size. initListView, reached from initWidget,
 * relies on those values when it builds the adapter over mDataList and requests the first page.
 * Tapping a reply item stores it in selReplyItemEntity and primes the input box, and the send
 * button validates and sends. dispatchNetResponse either merges a page into mDataList or, after a
 * send, inserts the new reply locally into the matching post without reloading.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumMyReplyListAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean.ReplyItemEntity;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumMySportReplyFragment extends BaseFragment {

	@BindView(id = R.id.forum_fragment_myreply_listview)
	private PullToRefreshListView mPullToRefreshView;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	@BindView(click = true, id = R.id.forum_myreply_reback)
	private TextView postBtn;
	@BindView(id = R.id.forum_myreply_postcontent)
	private EditText postEt;

	private ForumMyReplyListAdapter commentAdapter;

	private List<FourmMyReplyInfoBean> mDataList;
	/**
	 * The reply item the next send targets. It stays null until an item is tapped, and
	 * replySubComment refuses to send while it is null.
	 */
	private FourmMyReplyInfoBean.ReplyItemEntity selReplyItemEntity;
	/**
	 * Text captured at send time, because the input box is cleared before the response handler
	 * builds the local reply from it.
	 */
	private String postContent;
	private LoginBean mLoginBean;
	private ImageSize itemSize;

	private int bbsType;// 论坛类型

	public static final String KEY_TYPE = "bbstype";
	public static final int REQUESTCODE_REPLY = 101;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.forum_fragment_myreply, container,
				false);
	}

	@Override
	protected void initData() {
		super.initData();
		bbsType = getArguments().getInt(KEY_TYPE,
				ForumScreenType.ALLPOST.getOrder());
		// Used later by loadData, replySubComment and the send response handler, so it is read
		// here before the list first loads.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		initParams();
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		initListView();

		postEt.setFocusable(true);
		postEt.setFocusableInTouchMode(true);
	}

	private void initParams() {
		DensityUtils.measureScreen(mActivity);
		int width = DensityUtils.getScreenWidth(mActivity);
		// Fits three square cells per row after 20dp of margin. On a 1080px-wide screen at density
		// 3, (1080 − 60) / 3 = 340, giving a 340 × 340 size.
		width = (width - DensityUtils.dpToPx(mActivity, 20)) / 3;
		itemSize = new ImageSize(width, width);
	}

	@Override
	protected void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// The clicked view's tag holds the post row, whose user id and nickname open that user's
		// page.
		case R.id.forum_comment_item_userinfo:
			FourmMyReplyInfoBean commentItem = (FourmMyReplyInfoBean) v
					.getTag();
			ForumSelfActivity.launcher(mContext, commentItem.getUserid(),
					commentItem.getNickname());
			break;
		case R.id.forum_comment_item_reply:// 回复评论
			FourmMyReplyInfoBean commentItem1 = (FourmMyReplyInfoBean) v
					.getTag();
			ForumReplyMainPostActivity.launcherForResult(mActivity, commentItem1.getForumid(), REQUESTCODE_REPLY );
			break;
		// The reply item is stored under the R.id.selected_view tag key, not the plain tag. The
		// hint names its author and quotes its content. Focus and the keyboard then let the user
		// type at once, which relies on the focus flags set in initWidget.
		case R.id.forum_myreply_subcomment_item_main:// 回复自己
			// 回复自己项
			selReplyItemEntity = (ReplyItemEntity) v
					.getTag(R.id.selected_view);
			String name = BlankChecker.toDisplayText(selReplyItemEntity.getNickname());
			postEt.setHint("回复" + name + ": "
					+ selReplyItemEntity.getContent());
			postEt.requestFocus();
			showKeyBoard();
			break;
		case R.id.forum_myreply_reback:
			replySubComment();
			break;
		}
	}

	@Override
	protected void dispatchNetResponse(String sign, int requestCode,
			String errorMessage, Object msg) {
		cancelProgressDialog();
		switch (requestCode) {
		// Pages are merged only when sign is "500"; otherwise msg, if present, is toasted.
		case 16665:// 查询自己回复的贴子
			mPullToRefreshView.onRefreshComplete();
			cancelProgressDialog();
			if (sign.equals("500")) {
				@SuppressWarnings("unchecked")
				List<FourmMyReplyInfoBean> resultlist = (List<FourmMyReplyInfoBean>) msg;
				// Page 0 is a fresh load or refresh, so old rows are dropped before the new ones
				// are added.
				if (page == 0) {
					mDataList.clear();
				}
				if (resultlist != null && resultlist.size() > 0) {
					ListNoDataHelper.setEmptyState(mPullToRefreshView, mEmptyLayout,
							ListNoDataHelper.EmptyDataState.HIDE_LAYOUT, null);
					// A page of 10 or more rows advances page and enables pull-up loading; a
					// shorter page leaves page alone and allows only pull-down. Example: page 0
					// returns 10 rows → page 1, Mode.BOTH; page 1 then returns 4 → page stays 1,
					// PULL_FROM_START.
					if (resultlist.size() >= 10) {
						page++;
                        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

					mDataList.addAll(resultlist);
				} else {
					// An empty later page changes nothing, so the rows already shown stay; only an
					// empty first page shows the no-data state.
					if (page == 0) {
						ListNoDataHelper.setEmptyState(mPullToRefreshView, mEmptyLayout,
								ListNoDataHelper.EmptyDataState.NODATA, null);
					}
				}
				commentAdapter.notifyDataSetChanged();
			} else {
				if (msg != null) {
					ViewInject.toast(msg.toString());
				}
			}
			break;
		case 16664:// 论坛回复
			if ("500".equals(sign)) {
				postEt.setText(null);
				ViewInject.toast(getString(R.string.toast_comment_success));
				// 回复成功
				String replyId = null;
				JSONObject replyJo = null;
				try {
					// The reply id and time come from a JSON string nested inside the "msg" field
					// of errorMessage, so the text is parsed twice.
					JSONObject jo1 = new JSONObject(errorMessage);
					replyJo = new JSONObject(jo1.optString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				replyId = replyJo.optString("replyid");
				String replyTime = replyJo.optString("time");

				FourmMyReplyInfoBean commentReplyBean = new FourmMyReplyInfoBean();
				// ReplyItemEntity is an inner class, so creating one needs an outer
				// FourmMyReplyInfoBean instance; that instance is not used for anything else.
				ReplyItemEntity myReplyItemEntity = commentReplyBean.new ReplyItemEntity();
				myReplyItemEntity.setUserid(mLoginBean.id);
				myReplyItemEntity.setNickname(mLoginBean.nickname);
				myReplyItemEntity.setContent(postContent);
				myReplyItemEntity.setReplyid(replyId);
				myReplyItemEntity.setTime(replyTime);
				// 针对指定用户
				myReplyItemEntity.setRenickname(selReplyItemEntity.getNickname());
				myReplyItemEntity.setReuserid(selReplyItemEntity.getUserid());
				// Only the first post whose forum id matches the selected item gets the reply
				// appended; the loop stops there and the adapter redraws from mDataList.
				for (int i = 0; i < mDataList.size(); i++) {
					FourmMyReplyInfoBean _temp = mDataList.get(i);
					if (_temp.getForumid().equals(selReplyItemEntity.getForumId())) {
						_temp.getReplylist().add(myReplyItemEntity);
						break;
					}
				}
				commentAdapter.notifyDataSetChanged();
			} else {
				ViewInject.toast(msg.toString());
			}
			break;
		}
	}

	// 查询自己回复的贴子
	final void loadData() {
		// Requests the page currently held in page, which starts at 0 and is advanced only in the
		// response handler.
		ForumRequestHelper.bbsFourmMyReply(this, mLoginBean.id, bbsType, page);
	}

	private void initListView() {
		mDataList = new ArrayList<FourmMyReplyInfoBean>();
		commentAdapter = new ForumMyReplyListAdapter(mContext, mDataList,
				itemSize);
		commentAdapter.setClickListener(this);
		mPullToRefreshView.setAdapter(commentAdapter);

		mPullToRefreshView.setOnRefreshListener(new MyReplyRefreshListener(this));

		// The dialog is dismissed in dispatchNetResponse, which cancels it on every response.
		showProgressDialog();
		loadData();
	}

	private void showKeyBoard() {
		try {
			((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
					postEt, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeKeyBoard() {
		// Any exception, such as getCurrentFocus returning null when no view has focus, is caught
		// and printed so replySubComment still carries on.
		try {
			((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int page = 0;

	private void replySubComment() {
		closeKeyBoard();
		// The checks run in order: a forbidden account, then no selected item, then empty trimmed
		// text. Each one shows a toast and sends nothing, and the keyboard has already been closed
		// in every case.
		if (mLoginBean.forbid == 1) {
			ViewInject.toast(getString(R.string.forbid_tip));
			return;
		}
		if (selReplyItemEntity == null) {
			ViewInject.toast("请选择要回复的帖子");
			return;
		}
		String content = postEt.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			ViewInject.toast("请输入发表内容");
			return;
		}
		postContent = content;
		showProgressDialog();
		// Sends the login id and the selected item's user id, forum id and reply id with the
		// trimmed content, passing this fragment as the request owner.
		ForumRequestHelper.bbsFourmSubReply(this, mLoginBean.id,
				selReplyItemEntity.getUserid(),
				selReplyItemEntity.getForumId(),
				selReplyItemEntity.getReplyid(), content);
	}
}
