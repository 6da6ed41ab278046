/*
 * Shows one floor of a forum thread with its author, images and the replies under it, and lets the
 * logged-in user post a reply to it. launcher puts the floor comment and the thread into the
 * intent, and initData reads them back. initWidget sizes the image cells, fills the header views
 * and requests the sub-reply list. Results come back through dispatchNetResponse: 16663 fills the
 * reply list, 16664 appends the user's new reply, built locally from mContent and the server's
 * reply id, and 16391/262160 remove deleteReplyEtemEntity from the list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.ForumGridAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumCommentAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛楼层回复
 * 
 * 
 */
public class ForumCommentDetailActivity extends BaseActivity {

	public static final String KEY_ITEM = "KEY_ITEM";
	

	public static final String KEY_FORUM_ITEM = "KEY_FORUM_ITEM";

	private ForumDetailEntity forumDetailEntity;
	
	private CommentEntity commentEntity;
	
	/**
	 * The target of a reply: its nickname goes into the text and its user id into the request. It
	 * starts as the floor comment itself.
	 */
	CommentEntity selCommentEntity;

	@BindView(id = R.id.forum_comment_item_img, click = true)
	private CircleImageView headImgView;

	@BindView(id = R.id.forum_comment_item_level_img)
	private ImageView levelImgView;

	@BindView(id = R.id.forum_comment_item_motrol_img)
	private ImageView motrolImgView;

	@BindView(id = R.id.forum_comment_item_name)
	private TextView nickNameView;
	

	@BindView(id = R.id.forum_comment_item_time)
	private TextView replyTimeView;

	@BindView(id = R.id.forum_comment_item_floor)
	private TextView floorView;

	@BindView(id = R.id.forum_comment_item_content)
	private TextView contentView;

	@BindView(id = R.id.forum_comment_item_imgs)
	private GridView contentImgsGridView;

	@BindView(id = R.id.forum_comment_item_comments)
	private ListView subCommentListView;
	private ForumCommentAdapter commentAdapter;
	private List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();

	private ImageSize imageSize;

	@BindView(id = R.id.forum_detail_reback, click = true)
	private TextView replyView;

	@BindView(id = R.id.forum_comment_detail_postcontent)
	EditText replyContentView;

	@BindView(id = R.id.forum_comment_item_comments_ly)
	private LinearLayout subCommentLY;
	
	/**
	 * Holds the exact text sent, so the reply built locally after success shows what was posted.
	 */
	private String mContent;

	private boolean iskeydownHidden = false;

	LoginBean mLoginBean;

	/**
	 * Removed from the reply list by object equality when a delete request succeeds.
	 */
	CommentEntity deleteReplyEtemEntity;

	private final ImageLoader bitmapManager = new ImageLoader();

	public static void launcher(Context context, CommentEntity item, ForumDetailEntity forumItem) {
		Intent intent = new Intent(context, ForumCommentDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_ITEM, item);
		bundle.putSerializable(KEY_FORUM_ITEM, forumItem);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		commentEntity = (CommentEntity) bundle.getSerializable(KEY_ITEM);
		selCommentEntity = commentEntity;
		forumDetailEntity = (ForumDetailEntity) bundle
				.getSerializable(KEY_FORUM_ITEM);
		// Read once here; isLogined reloads it before each reply, so a login made after this
		// screen opened is picked up.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.forum_detail_reback:
			replySubComment();
			break;
		case R.id.forum_comment_item_img:
			ForumSelfActivity.launcher(this,commentEntity.getUserid(),commentEntity.getNickname());
			break;
		default:
			break;
		}
	}

	private void replySubComment() {
		// When nobody is logged in, isLogined has already opened the login screen, so this just
		// returns.
		boolean isLogned = isLogined();
		if (!isLogned) {
			return;
		} else {
			// A forbid value of 1 stops the reply with a tip toast and sends nothing.
			if(mLoginBean.forbid==1){
				ViewInject.toast(getString(R.string.forbid_tip));
			}else{
				String content = replyContentView.getText().toString().trim();
				if (StringUtils.isEmpty(content)) {
					ViewInject.toast("请输入发表内容");
					return;
				}
				// The text is prefixed with " 回复 ", the target's display name and a colon. The
				// same string goes to the server and into mContent, so the local copy matches the
				// posted one. Thread id and parent id come from the floor comment, while the
				// receiving user id comes from selCommentEntity.
				content = " 回复 "+BlankChecker.toDisplayText(selCommentEntity.getNickname())
						+":"+content;
				mContent=content;
				// The dialog is closed in dispatchNetResponse, which cancels it for every response
				// code.
				showProgressDialog();
				ForumRequestHelper.bbsFourmSubReply(this, mLoginBean.id,
						selCommentEntity.getUserid() ,commentEntity.getForumId(),
						commentEntity.getId(), content);
			}
		}
	}

	final boolean isLogined() {
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * 当前用户是否为本帖所属分类的版主
	 */
	final boolean isAdmin() {
		// True only when a user is logged in, the user's board type equals the thread's type_id,
		// and moderator_type is 1; forumDetailEntity must be non-null.
		return mLoginBean != null && mLoginBean.bbs_type_id == forumDetailEntity.getType_id()
				&& mLoginBean.moderator_type == 1;
	}

	/**
	 * 初始化bar
	 */
	private void initTitleBar() {
		TitleBarFactory.createTitleBar3(this,
				ResourceStrings.getCommentFloorString(mContext, Integer.valueOf(commentEntity.getFloor())));
	}

	private void displayDetailData() {
		if (commentEntity != null) {
			// The stored time must match yyyy-MM-dd HH:mm:ss to be parsed before it is turned into
			// relative text.
			String friendlyTime = TimeUtils.friendlyTime(DateUtils.parse(
					commentEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
			replyTimeView.setText(friendlyTime);
			nickNameView.setText(BlankChecker.toDisplayText(commentEntity.getNickname()));
			String inttype = ResourceStrings.getCommentFloorString(mContext,
					commentEntity.getFloor());
			floorView.setText(inttype);
			contentView.setText(commentEntity.getContent());
			bitmapManager.display(headImgView, commentEntity.getHeadimage());
			bitmapManager.display(levelImgView, commentEntity.getLevel_pic());
			if (!StringUtils.isEmpty(commentEntity.getMedal_pic())) {
				motrolImgView.setVisibility(View.VISIBLE);
				bitmapManager.display(motrolImgView, commentEntity.getMedal_pic());
			} else {
				motrolImgView.setVisibility(View.GONE);
			}
			if (commentEntity.getImages() != null
					&& commentEntity.getImages().size() > 0) {
				List<String> url = new ArrayList<String>();
				List<String> minUrl = new ArrayList<String>();
				for (int i = 0; i < commentEntity.getImages().size(); i++) {
					url.add(commentEntity.getImages().get(i).getPic());
					minUrl.add(commentEntity.getImages().get(i).getThbpic());
				}
				// A single image is sized from its original size, capped at three cells wide and
				// stretched to at least one cell, keeping its aspect ratio. With a 100px cell,
				// 600x400 becomes 300x200 and 50x80 becomes 100x160. A width of 0 or below, or a
				// negative height, falls back to a 100x100 square.
				if (commentEntity.getImages().size() == 1) {
					int maxWidth = 3 * imageSize.getWidth();
					final ForumDetailImagsEntity entity = commentEntity.getImages().get(0);
					int width = entity.getTw();//origin pic width;
					int height = entity.getTh();//origin pic height;
					// Division by width is safe here: the first branch needs width above maxWidth
					// and the second needs width above 0.
					if (width > maxWidth) {
						height = (int) (maxWidth * (float) height / width);
						width = maxWidth;
					} else if (width > 0 && width < imageSize.getWidth()) {
						height = (int) (imageSize.getWidth() * (float) height / width);
						width = imageSize.getWidth();
					}
					if (width <= 0 || height < 0) {
						width = imageSize.getWidth();
						height = imageSize.getWidth();
					}
					// One column, with the grid itself resized to the computed image size so the
					// lone image fills it.
					contentImgsGridView.setNumColumns(1);
					contentImgsGridView.getLayoutParams().width = width;
					contentImgsGridView.getLayoutParams().height = height;
					ImageSize imageSize2 = new ImageSize(width, height);
					ForumGridAdapter gridAdapter = new ForumGridAdapter(mContext,
							minUrl, true, imageSize2);
					gridAdapter.setSelectedUrls(url);
					contentImgsGridView.setAdapter(gridAdapter);
				} else {
					// Several images use the square cell size from initParams.
					ForumGridAdapter gridAdapter = new ForumGridAdapter(mContext,
							minUrl, true, imageSize);
					gridAdapter.setSelectedUrls(url);
					contentImgsGridView.setAdapter(gridAdapter);
				}
			} else {
				// Without images the adapter is cleared, so no stale grid content shows.
				contentImgsGridView.setAdapter(null);
			}
		}
	}

	private void initParams() {
		// Cell width is a third of the screen width minus 77dp. For example, a 1080px screen at
		// density 3 loses 231px, leaving 849 and giving 283px square cells.
		int screeMainW = DensityUtils.getScreenWidth(this);
		int maxW = screeMainW - DensityUtils.dpToPx(this, 77.0F);
		int itemW = maxW / 3;
		imageSize = new ImageSize(itemW, itemW);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Must run before initViews, because displayDetailData reads imageSize.
		initParams();
		initViews();
		
		//init reply
		initPostEdit(selCommentEntity.getNickname());
		
	}
	
	final void initPostEdit(String nickname) {
		replyContentView.setHint("回复"+BlankChecker.toDisplayText(nickname)+":");
	}


	private void initViews() {
		//clear focus
		nickNameView.setFocusableInTouchMode(true);
		nickNameView.setFocusable(true);
		// Focus is placed on the name view so the reply field does not take focus when the screen
		// opens.
		nickNameView.requestFocus();
		
		initTitleBar();
		initListView();
		displayDetailData();
	}

	private void initListView() {
		commentAdapter = new ForumCommentAdapter(this, mCommentList,
				forumDetailEntity);
		commentAdapter.setReplyListener(new ForumCommentDeleteListener(this));
		commentAdapter.setItemClickListener(new ForumCommentReplyListener(this));
		subCommentListView.setAdapter(commentAdapter);
		// Shown before the sub-reply request; the response handler cancels it.
		showProgressDialog();
		getCommentListData();
	}

	private void getCommentListData() {
		ForumRequestHelper.bbsSubComment(this, commentEntity.getForumId(),commentEntity.getId());
	}
	
	final void showDelDialog(String forumId, boolean isdel) {
		DialogUtils.showDeleteDialog(mContext,
				new ForumCommentDeleteConfirmListener(this,isdel,forumId));
	}

	@Override
	protected void dispatchNetResponse(String rootCode, int reasonCode, String info, Object data) {
		// Every response, whatever its code, closes the progress dialog first.
		cancelProgressDialog();
		switch (reasonCode) {
		case 16391:case 262160:
			if ("500".equals(rootCode)) {
				// When deleteReplyEtemEntity is not in the list, nothing is removed, but the
				// adapter is still refreshed.
				mCommentList.remove(deleteReplyEtemEntity);
				commentAdapter.notifyDataSetChanged();
			} else if (data != null) {
				ViewInject.toast(data.toString());
			} else {
				ViewInject.toast("删除失败");
			}
			break;
		case 16663:
			if ("500".equals(rootCode) && data != null) {
				// The response is appended to what is already in the list, and the whole reply
				// section is hidden while the list stays empty.
				mCommentList.addAll((List<CommentEntity>) data);
				commentAdapter.notifyDataSetChanged();

				if(mCommentList.isEmpty()){
					subCommentLY.setVisibility(View.GONE);
				}else{
					subCommentLY.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 16664:
			if ("500".equals(rootCode)) {
				replyContentView.setText(null);
				ViewInject.toast(getString(R.string.toast_comment_success));
				JSONObject jsonObject = null;
				try {
					// Like other replies, info's "msg" field is a JSON string; its replyid and
					// time fields become the id and time of the new local reply.
					JSONObject datajasonObject = new JSONObject(info);
					String dataString = datajasonObject
							.optString("msg");
					jsonObject = new JSONObject(dataString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Made visible because the section may have been hidden when the list was empty.
				subCommentLY.setVisibility(View.VISIBLE);
				
				String replyId = jsonObject.optString("replyid");
				String replyTime = jsonObject.optString("time");
				CommentEntity forumDetail = new CommentEntity();
				forumDetail.setUserid(mLoginBean.id);
				forumDetail.setNickname(mLoginBean.nickname);
				forumDetail.setContent(mContent);
				forumDetail.setId(replyId);
				forumDetail.setTime(replyTime);
				// The reply-to fields are taken from the floor comment, not from selCommentEntity.
				forumDetail.setRenickname(commentEntity.getNickname());
				forumDetail.setReuserid(commentEntity.getUserid());
				mCommentList.add(forumDetail);

				commentAdapter.notifyDataSetChanged();
			} else {
				if (data != null) {
					ViewInject.toast(data.toString());
				} else {
					ViewInject.toast("提交失败");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_comment_detail);
	}
	
	private void closeKeyBoard() {
		try {
			InputMethodManager manager = ((InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE));
			// getCurrentFocus can return null when no view is focused; any resulting exception is
			// caught and printed.
			manager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	final void showKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Requests the soft keyboard for the reply field; any failure is caught and printed.
			imm.showSoftInput(this.replyContentView, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
