/*
 * Shows the posts of one forum category, passed in the launching intent, as a pull-to-refresh list
 * topped by two header views: a category card with reply and post totals, and a row of sort tabs
 * (newest, hot, essence, screen). A second copy of that tab row is bound in the activity layout.
 * Each list request goes through ForumRequestHelper with the current page, category id, orderType
 * and moderator type. Every server reply comes back through dispatchNetResponse, keyed by an
 * action code, where status "500" is handled as success. The admin reply handlers edit or remove
 * the row at mUsePosition, choosing by isIntroduce, so those fields must be set before an admin
 * request is sent; broadcasts registered in initData are unregistered in onDestroy.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ScreenTypeAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.enums.ForumScreenType;
import com.ralnevio.zhihuijia.location.ForumKeys;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.dialog.ForumScreenDialog;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumPostMainActivity extends BaseActivity {
	/**
	 * Category whose posts are listed, read from the FORUM_POST_INTRODUCE extra in initWidget; its
	 * id is sent with every list, ban and banned-list request, so those paths rely on it being
	 * non-null.
	 */
	AppForumCategoryEntity categoryEntity;

	@BindView(id = R.id.post_pull_list)
	private PullToRefreshListView postPullListView;
	ForumPostAdapter postAdapter;

	public final static String FORUM_POST_INTRODUCE = "post_introduce";

	@BindView(id = R.id.llayout_post_type)
	LinearLayout postTypeLayout;
	@BindView(id = R.id.forum_newest_tv)
	private TextView forum_newest_tv;
	@BindView(id = R.id.forum_red_tv)
	private TextView forum_red_tv;
	@BindView(id = R.id.forum_essence_tv)
	private TextView forum_essence_tv;
	@BindView(id = R.id.forum_screen_tv)
	private TextView forum_screen_tv;

	/**
	 * Tab labels found inside the in-list header viewHead1; the forum_*_tv fields above are the
	 * bound copies in the activity layout, and setVisibile keeps both sets in the same state.
	 */
	private TextView forumNewestTv;
	private TextView forumRedTv;
	private TextView forumEssenceTv;
	private TextView forumScreenTv;

	@BindView(click = true, id = R.id.rlayout_newest)
	private RelativeLayout rlayout_newest;
	@BindView(click = true, id = R.id.rlayout_red)
	private RelativeLayout rlayout_red;
	@BindView(click = true, id = R.id.rlayout_essence)
	private RelativeLayout rlayout_essence;
	@BindView(click = true, id = R.id.rlayout_screen)
	private RelativeLayout rlayout_screen;

	/**
	 * Header copies of the tab containers, each given its own click listener in initHeader; the
	 * bound rlayout_* copies are routed to widgetClick instead.
	 */
	private RelativeLayout rlayoutNewest;
	private RelativeLayout rlayoutRed;
	private RelativeLayout rlayoutEssence;
	private RelativeLayout rlayoutScreen;

	@BindView(id = R.id.view_1)
	private View view_1;
	@BindView(id = R.id.view_2)
	private View view_2;
	@BindView(id = R.id.view_3)
	private View view_3;
	@BindView(id = R.id.view_4)
	private View view_4;

	/**
	 * Indicator views of the header tab row, toggled alongside view_1 to view_4 of the bound row.
	 */
	private View view1;
	private View view2;
	private View view3;
	private View view4;

	// 分类
	private int orderType = 1;

	private TextView tbTitleTv;
	private TextView browseNumberTv;
	private TextView tzNumberTv;
	private RoundedImageView headImageView;
	private TextView signTbTv;
	private ImageLoader mImageLoader;

	private LoginBean loginBean;

	ForumScreenDialog screenTypeDialog;

	PopupWindow conditionPop;

	/**
	 * Backing list shared with postAdapter; it is assigned once in initPost and then only mutated
	 * in place, each change followed by notifyDataSetChanged.
	 */
	List<ForumBBsListBean> forumBBsList;
	int bbsType = 0;
	/**
	 * Next page to request: reset to 0 when the sort changes and advanced by one only when a page
	 * comes back with rows.
	 */
	int mPage = 0;
	/**
	 * True only when the signed-in user's bbs_type_id equals this category's id and is non-zero;
	 * passed to the adapter and gates the banned badge.
	 */
	private boolean isAdmin=false;
	// -------------------顶部 获取文章类型-----------------------------
	View viewHead1;

	@BindView(click = true, id = R.id.go_to_top)
	ImageView goToTopIv;
	/**
	 * Inner ListView of postPullListView; headers, the adapter and scroll-to-top all go through
	 * it.
	 */
	private ListView mPullLv;

	@BindView(click=true,id=R.id.rlayout_banned)
	RelativeLayout bannedLayout;
	@BindView(id=R.id.banned_tv)
	TextView bannedTv;

	/**
	 * Loads the page in mPage for the current orderType with a progress dialog; the user is read
	 * lazily from preferences, and without a login the moderator type is sent as 0.
	 */
	final void getFourmBBsList() {
		if (loginBean == null) {
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext)
					.getObject("APP_USER_KEY");
		}
		showProgressDialog();
		if (loginBean != null) {
			ForumRequestHelper.bbsforumlist(this, mPage, categoryEntity.id,
					orderType, loginBean.moderator_type, bbsType);
		} else {
			ForumRequestHelper.bbsforumlist(this, mPage, categoryEntity.id,
					orderType, 0, bbsType);
		}

	}

	/**
	 * Builds both list headers and caches their views, then selects the first tab; it must run
	 * before initPost, which sets the adapter on the mPullLv fetched here.
	 */
	private void initHeader() {
		mPullLv = postPullListView.getRefreshableView();
		// Enables both the pull-down and the pull-up gesture on the list.
		postPullListView.setMode(Mode.BOTH);
		View headView = LayoutInflater.from(this).inflate(
				R.layout.forum_item_post_head, null);
		// Two headers are added, so ListView positions run two ahead of forumBBsList indexes.
		mPullLv.addHeaderView(headView);
		viewHead1 = LayoutInflater.from(this).inflate(
				R.layout.forum_item_post_head_bottom, null);
		mPullLv.addHeaderView(viewHead1);

		forumNewestTv = (TextView) viewHead1.findViewById(R.id.forum_newest_tv);
		forumRedTv = (TextView) viewHead1.findViewById(R.id.forum_red_tv);
		forumEssenceTv = (TextView) viewHead1.findViewById(R.id.forum_essence_tv);
		forumScreenTv = (TextView) viewHead1.findViewById(R.id.forum_screen_tv);

		rlayoutNewest = (RelativeLayout) viewHead1.findViewById(R.id.rlayout_newest);
		rlayoutRed = (RelativeLayout) viewHead1.findViewById(R.id.rlayout_red);
		rlayoutEssence = (RelativeLayout) viewHead1.findViewById(R.id.rlayout_essence);
		rlayoutScreen = (RelativeLayout) viewHead1.findViewById(R.id.rlayout_screen);

		view1 = viewHead1.findViewById(R.id.view_1);
		view2 = viewHead1.findViewById(R.id.view_2);
		view3 = viewHead1.findViewById(R.id.view_3);
		view4 = viewHead1.findViewById(R.id.view_4);

		rlayoutNewest.setOnClickListener(new ForumScreenClickListener(this));
		rlayoutRed.setOnClickListener(new ForumScreenClickListener(this));
		rlayoutEssence.setOnClickListener(new ForumScreenClickListener(this));
		rlayoutScreen.setOnClickListener(new ForumScreenClickListener(this));

		// Highlights "newest" on both tab rows, sets orderType 1 and sends the first page request
		// with mPage 0.
		setSelectType(1);

		mImageLoader = new ImageLoader();
		headImageView = (RoundedImageView) headView
				.findViewById(R.id.type_head_iv);
		tbTitleTv = (TextView) headView.findViewById(R.id.tb_title_tv);
		browseNumberTv = (TextView) headView
				.findViewById(R.id.browse_number_tv);
		tzNumberTv = (TextView) headView.findViewById(R.id.tz_number_tv);
		signTbTv = (TextView) headView.findViewById(R.id.sign_tb_tv);
		if (categoryEntity != null) {
			mImageLoader.display(headImageView, categoryEntity.picture);
			tbTitleTv.setText(categoryEntity.title);
			signTbTv.setText(categoryEntity.desc);
		}
		// Totals start at 0 and are replaced by setBBsPostInfo when page 0 arrives with rows.
		browseNumberTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
				"回复 ", "0", getResources().getColor(R.color.red_dark))));
		tzNumberTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("帖子 ",
				"0", getResources().getColor(R.color.red_dark))));
		// Posting to the decor view runs the runnable on the UI thread after this setup pass, not
		// inside it.
		getWindow().getDecorView().post(new PostMainScreenWindowRunnable(this));
	}

	/**
	 * Creates the adapter over forumBBsList with a third of the screen width per item and wires
	 * its callbacks to listeners bound to this activity.
	 */
	private void initPost() {
		forumBBsList = new ArrayList<ForumBBsListBean>();
		int itemWidth = BaseApplication.screenWidth / 3;
		if (loginBean == null) {
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext)
					.getObject("APP_USER_KEY");
		}
		// Example: bbs_type_id 7 in category 7 gives isAdmin true; bbs_type_id 0 in a category
		// whose id is 0 still gives false.
		if(categoryEntity!=null && loginBean != null&& loginBean.bbs_type_id==categoryEntity.id){
			isAdmin=loginBean.bbs_type_id==0?false:true;
		}else{
			isAdmin=false;
		}
		postAdapter = new ForumPostAdapter(mContext, forumBBsList, itemWidth,
				postPullListView,isAdmin);
		postAdapter.setShowDivider(true);
		mPullLv.setAdapter(postAdapter);
		postAdapter.setCommentListener(new PostMainTypeLayoutListener(this));
		adminDoing();
		postAdapter.setBottomListener(new PostMainGoToTopListener(this));
		postPullListView
				.setOnRefreshListener(new PostMainPullToRefreshListener(this));
		postAdapter.setVoteListener(new PostMainUserClickListener(this));
		postAdapter.setThemeListener(new PostMainItemClickListener(this));
	}

	/**
	 * Kind of pending change read by the 16389 reply: 1 toggles recommend, 2 toggles or drops the
	 * top flag, and any other value leaves the list as it is.
	 */
	int isIntroduce = -1;
	/**
	 * Index in forumBBsList of the row an admin action targets; the reply handlers read it, so it
	 * must point at that row when the reply arrives.
	 */
	int mUsePosition = 0;

	private void adminDoing() {
		postAdapter.setTopListener(new ForumAdminMenuListener(this));
	}

	/**
	 * Merges one page of results. For page 0 the header totals and banned badge come from the
	 * first item's total_reply_count, total_count and forbid_count, and the old rows are cleared.
	 * Any non-empty page is then appended and mPage advanced. Example: a first load returning 10
	 * posts leaves those 10 and mPage 1, so the next request asks for page 1; an empty page 0
	 * empties the list and leaves mPage at 0.
	 */
	private void setBBsPostInfo(Object adapt) {
		@SuppressWarnings("unchecked")
		List<ForumBBsListBean> resultBbsList = (List<ForumBBsListBean>) adapt;
		if (mPage == 0) {
			if (resultBbsList != null && resultBbsList.size() > 0) {
				browseNumberTv
						.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
								"回复 ", "" + resultBbsList.get(0).total_reply_count, getResources().getColor(
										R.color.red_dark))));
				tzNumberTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(
						"帖子 ", "" + resultBbsList.get(0).total_count, getResources()
								.getColor(R.color.red_dark))));
				// Badge shown only to admins when at least one user is banned; otherwise hidden.
				if(resultBbsList.get(0).forbid_count>0&&isAdmin){
					bannedTv.setText(""+resultBbsList.get(0).forbid_count);
					bannedLayout.setVisibility(View.VISIBLE);
				}else{
					bannedLayout.setVisibility(View.GONE);
				}
			}
			forumBBsList.clear();
		}
		if (resultBbsList != null && resultBbsList.size() > 0) {
			mPage++;
			forumBBsList.addAll(resultBbsList);
		} 
		postAdapter.notifyDataSetChanged();
	}

	@Override
	protected void dispatchNetResponse(String status, int action, String entity,
			Object adapt) {
		super.dispatchNetResponse(status, action, entity, adapt);
		// The dialog is dismissed for every action code, including ones not handled below.
		cancelProgressDialog();
		switch (action) {
		case 16386:
			// The refresh indicator is stopped even on failure, so the list does not stay in the
			// refreshing state.
			postPullListView.onRefreshComplete();
			if (status.equals("500")) {
				setBBsPostInfo(adapt);
			}
			break;
		case 16390:
			if (status.equals("500")) {
				// On success the targeted row is removed locally instead of reloading the page.
				forumBBsList.remove(mUsePosition);
				postAdapter.notifyDataSetChanged();
			}
			break;
		case 16389:
			if (status.equals("500")) {
				if(isIntroduce==1){
					if(forumBBsList.get(mUsePosition).recommend==1){
						forumBBsList.get(mUsePosition).recommend=0;
					}else{
						forumBBsList.get(mUsePosition).recommend=1;
					}
					postAdapter.notifyDataSetChanged();
				}else if(isIntroduce==2){
					// While orderType is 3 the row is removed rather than having isTop toggled.
					// Example: isTop 1 under orderType 1 becomes 0, but the same reply under
					// orderType 3 drops the row.
					if(forumBBsList.get(mUsePosition).isTop==1&&orderType!=3){
						forumBBsList.get(mUsePosition).isTop=0;
					}else if (forumBBsList.get(mUsePosition).isTop==0&&orderType!=3){
						forumBBsList.get(mUsePosition).isTop=1;
					}else{
						forumBBsList.remove(mUsePosition);
					}
					postAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 16388:
			if (status.equals("500")) {
				// Success carries the new banned count and flips the ban flag of the targeted
				// author's posts.
				setShutUpInfo(entity);
			} else if (status.equals("502")) {
				ViewInject.toast("设置失败!");
			} else if (status.equals("504")) {
				
			}
			break;
		}
	}

	/**
	 * The reply's "msg" field is itself a JSON string and is parsed a second time to read "count";
	 * a parse error is printed and leaves both the badge and the list unchanged.
	 */
	private void setShutUpInfo(String entity) {
		try {
			JSONObject json=new JSONObject(entity);
			String msg=json.getString("msg");
			JSONObject json2=new JSONObject(msg);
			int count=json2.getInt("count");
			if(count>0){
				bannedTv.setText(""+count);
				bannedLayout.setVisibility(View.VISIBLE);
			}else{
				bannedLayout.setVisibility(View.GONE); 
			}
			// Every loaded post whose userid matches the row at mUsePosition has forbid_flag_owner
			// flipped between 0 and 1, so all of that author's rows change together.
			for (ForumBBsListBean bbsBean : forumBBsList) {
				if (bbsBean.userid
						.equals(forumBBsList.get(mUsePosition).userid)) {
					if(bbsBean.forbid_flag_owner==1){
						bbsBean.forbid_flag_owner=0;
					}else{
						bbsBean.forbid_flag_owner=1;
					}
				}
			}
			postAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as getFourmBBsList but without a progress dialog or preference lookup; it uses
	 * loginBean as already loaded and sends whatever mPage currently holds.
	 */
	final void pullDownThread() {
		if (loginBean != null) {
			ForumRequestHelper.bbsforumlist(this, mPage, categoryEntity.id,
					orderType, loginBean.moderator_type, bbsType);
		} else {
			ForumRequestHelper.bbsforumlist(this, mPage, categoryEntity.id,
					orderType, 0, bbsType);
		}
	}

	/**
	 * Builds the full-screen sort popup listing the ForumScreenType labels; widgetClick shows it,
	 * so it must exist before the screen tab is tapped.
	 */
	final void initScreenWindow() {
		// conditionPop这个PopupWindow的布局是我自己自定义的一个布局
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.csl_find_commodity_condition_list, null);
		conditionPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 使其聚集
		conditionPop.setFocusable(true);
		// 设置允许在外点击消失
		conditionPop.setOutsideTouchable(true);
		// 刷新状态
		conditionPop.update();
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		ColorDrawable dw = new ColorDrawable(0x00);
		// A background drawable is needed for the outside-touch setting above to close the popup;
		// this one is fully transparent.
		conditionPop.setBackgroundDrawable(dw);
		conditionPop.setAnimationStyle(R.style.multPopShowTheme);
		// 我自定义的布局
		LinearLayout itemListParent = (LinearLayout) view
				.findViewById(R.id.item_list_parent);
		LinearLayout llayoutShadeow = (LinearLayout) view
				.findViewById(R.id.shadeow_ll);
		ListView itemListView = (ListView) view.findViewById(R.id.item_list);
		ScreenTypeAdapter screenTypeAdapter = new ScreenTypeAdapter(
				ForumScreenType.getLabels(), 0);
		itemListView.setAdapter(screenTypeAdapter);
		// Starts a 500 ms drop-in animation on the list panel.
		itemListParent
				.startAnimation(TranslateAnimations.createDropInAnimation(500L));
		itemListView
				.setOnItemClickListener(new ForumSortItemClickListener(this,
						screenTypeAdapter, conditionPop));
		// Tapping the shaded area around the list closes the popup.
		llayoutShadeow.setOnClickListener(new PopupDismissClickListener(this,
				conditionPop));
		conditionPop.setOnDismissListener(new ScreenArrowDismissListener(this));

	}

	/**
	 * Swaps the arrow icon on both screen tabs; setBounds is needed because setCompoundDrawables
	 * draws with the drawable's existing bounds.
	 */
	final void setScreenArrow(boolean imgPosition) {
		if (imgPosition) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.forum_screen_select);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			forumScreenTv.setCompoundDrawables(null, null, drawable, null);
			forum_screen_tv.setCompoundDrawables(null, null, drawable, null);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.forum_screen_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			forumScreenTv.setCompoundDrawables(null, null, drawable, null);
			forum_screen_tv.setCompoundDrawables(null, null, drawable, null);
		}
	}

	/**
	 * Positions 1 to 3 set orderType, reset mPage and reload page 0. Position 4 only highlights
	 * the screen tab and loads nothing. Any other value changes no tab but still resets to page 0
	 * and reloads with the current orderType.
	 */
	final void setSelectType(int position) {
		switch (position) {
		case 1:
			setVisibile(true, false, false, false);
			orderType = 1;
			break; // 最新
		case 2:
			setVisibile(false, true, false, false);
			orderType = 2;
			break; // 最热
		case 3:
			setVisibile(false, false, true, false);
			orderType = 3;
			break; // 精华帖
		case 4:
			setVisibile(false, false, false, true);
			break; // 模块切换
		}
		if (position != 4) {
			mPage = 0;
			getFourmBBsList();
		}
	}

	/**
	 * Applies one selection to both tab rows, the header copy and the bound layout copy, so they
	 * never disagree; indicators use INVISIBLE rather than GONE, so each tab keeps its size when
	 * deselected.
	 */
	private void setVisibile(boolean visibileNewest, boolean visibileRed,
			boolean visibileEssence, boolean visibileScreen) {
		forumNewestTv.setSelected(visibileNewest);
		forumRedTv.setSelected(visibileRed);
		forumEssenceTv.setSelected(visibileEssence);
		forumScreenTv.setSelected(visibileScreen);
		if (visibileNewest) {
			view1.setVisibility(View.VISIBLE);
		} else {
			view1.setVisibility(View.INVISIBLE);
		}
		if (visibileRed) {
			view2.setVisibility(View.VISIBLE);
		} else {
			view2.setVisibility(View.INVISIBLE);
		}
		if (visibileEssence) {
			view3.setVisibility(View.VISIBLE);
		} else {
			view3.setVisibility(View.INVISIBLE);
		}
		if (visibileScreen) {
			view4.setVisibility(View.VISIBLE);
		} else {
			view4.setVisibility(View.INVISIBLE);
		}
		forum_newest_tv.setSelected(visibileNewest);
		forum_red_tv.setSelected(visibileRed);
		forum_essence_tv.setSelected(visibileEssence);
		forum_screen_tv.setSelected(visibileScreen);
		if (visibileNewest) {
			view_1.setVisibility(View.VISIBLE);
		} else {
			view_1.setVisibility(View.INVISIBLE);
		}
		if (visibileRed) {
			view_2.setVisibility(View.VISIBLE);
		} else {
			view_2.setVisibility(View.INVISIBLE);
		}
		if (visibileEssence) {
			view_3.setVisibility(View.VISIBLE);
		} else {
			view_3.setVisibility(View.INVISIBLE);
		}
		if (visibileScreen) {
			view_4.setVisibility(View.VISIBLE);
		} else {
			view_4.setVisibility(View.INVISIBLE);
		}
		// The screen tab's arrow follows its selection state.
		setScreenArrow(visibileScreen);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_post_main);
	}

	private IntentFilter broadIntentFilter;
	/**
	 * Created with the activity, so the same instance registered in initData can be unregistered
	 * in onDestroy.
	 */
	private final BroadcastReceiver forumReceiver = new PostMainBroadcastReceiver(
			this);

	/**
	 * Registers one receiver for four forum actions; the pairing unregisterReceiver call is in
	 * onDestroy.
	 */
	@Override
	public void initData() {
		super.initData();
		broadIntentFilter = new IntentFilter(ForumKeys.detailSayAction);
		broadIntentFilter.addAction(ForumKeys.forbidAction);
		broadIntentFilter.addAction(ForumKeys.topAction);
		broadIntentFilter.addAction(ForumKeys.recommendAction);
		registerReceiver(forumReceiver, broadIntentFilter);
	}

	/**
	 * Reads the category, then builds the title bar and type dialog only when it is present;
	 * initHeader must come before initPost.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		categoryEntity = (AppForumCategoryEntity) getIntent()
				.getSerializableExtra(FORUM_POST_INTRODUCE);
		if (categoryEntity != null) {
			TitleBarBuilder builder = TitleBarFactory.createPublishIconBar(
					this, categoryEntity.title);
			screenTypeDialog = new ForumScreenDialog(mContext);
			setPutPost();
			builder.setRightListener(new PostMainSendClickListener(this));
		}
		initHeader();
		initPost();
	}

	private void setPutPost() {
		screenTypeDialog
				.setListener(new PostMainTypeSelectListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode: 1010 brings back the updated banned count in
		// the "data" int extra.
		switch (resultCode) {
		case 1010:
			int count=data.getIntExtra("data",0);
			if(count>0){
				bannedTv.setText(""+count);
				bannedLayout.setVisibility(View.VISIBLE);
			}else{
				bannedLayout.setVisibility(View.GONE); 
			}
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(forumReceiver);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_screen:
			setSelectType(4);
			// Drops the popup under the pinned tab row when it is visible, otherwise under the
			// in-list tab header.
			if (postTypeLayout.getVisibility() == View.VISIBLE) {
				conditionPop.showAsDropDown(postTypeLayout);
			} else {
				conditionPop.showAsDropDown(viewHead1);
			}
			break;
		case R.id.go_to_top:
			mPullLv.setSelection(0);
			// Hiding the pinned tab row leaves only the header copy, which sits at the top after
			// the jump.
			postTypeLayout.setVisibility(View.GONE);
			break;
		case R.id.rlayout_banned:
			Intent intent=new Intent(this,ForumBannedListActivity.class);
			Bundle bundle=new Bundle();
			// The category id is passed to the banned-user list as "banned_type".
			bundle.putInt("banned_type", categoryEntity.id);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.rlayout_newest:
			setSelectType(1);
			break;
		case R.id.rlayout_red:
			setSelectType(2);
			break;
		case R.id.rlayout_essence:
			setSelectType(3);
			break;
		}
	}

	/**
	 * 管理员修改帖子设置
	 * 
	 * @param threadId
	 *            帖子的Id
	 * @param shield_type
	 *            操作类型
	 * @param sign
	 *            设置的值
	 */
	final void admincfgthread(int threadId, int shield_type, int sign) {
		// Sends a setting change for one thread as the signed-in user; with no login available it
		// sends nothing.
		if (loginBean == null) {
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext)
					.getObject("APP_USER_KEY");
		}
		if (loginBean != null) {
			ForumRequestHelper.admincfgthread(this, loginBean.id, threadId,
					shield_type, sign);
		}
	}

	// 刪除帖子本
	final void admindeletethread(int threadId) {
		if (loginBean == null) {
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext)
					.getObject("APP_USER_KEY");
		}
		// Deletes the thread with a fixed flag of 1, and only when a user is signed in.
		if (loginBean != null) {
			ForumRequestHelper.admindeletethread(this, loginBean.id, threadId,
					1);
		}
	}

	// 禁言
	final void adminForBid(String userId, int inType) {
		if (loginBean == null) {
			loginBean = (LoginBean) BaseApplication.getInstance()
					.getUserPreference(mContext)
					.getObject("APP_USER_KEY");
		}
		// Sends a ban request for userId in this category with inType passed through; nothing is
		// sent without a login.
		if (loginBean != null) {
			ForumRequestHelper.adminforbid(this, loginBean.id, userId,
					categoryEntity.id, inType);
		}
	}
}
