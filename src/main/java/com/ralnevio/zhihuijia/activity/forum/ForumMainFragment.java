/*
 * Builds the forum home tab: a header with a rotating group of three categories, an optional
 * shortcut entry and pinned posts, above a pull-to-refresh list of posts. onActivityCreated sets
 * these up in a fixed order and then requests the index, whose reply fills both the pinned posts
 * and the first post page; later pages come from getBBsList. Both replies share the mPage counter
 * and merge into forumBBsList, which the post adapter displays. A broadcast receiver is registered
 * in onCreate and removed in onDestroy.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.adapter.forum.ForumCategoryAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.forum.ForumBBsIndexBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.forum.ForumTopBBsEntity;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.location.ForumKeys;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.layout.InsetLayoutParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ForumMainFragment extends BaseFragment {

	@BindView(id = R.id.post_pull_list)
	private PullToRefreshListView postPullList;

	@BindView(id = R.id.llayout_next_hot, click = true)
	private LinearLayout nextHotLayout;

	@BindView(id = R.id.go_to_top, click = true)
	ImageView goToTopIv;
	Context mContext;

	/**
	 * Passed to MainActivity.hintMoveToTop on each resume to identify this fragment.
	 */
	private String mClassName = getClass().getName();
	private ListView postListView;

	private ImageView forumRotaIv;

	private RelativeLayout forumOneshopLayout;
	private RelativeLayout forumCitySportLayout;

	private IListView hotRemLv;

	private LinearLayout stickLayout;

	/**
	 * Full category list from the home result; categoryThreeList is the window of at most three
	 * entries shown in the header.
	 */
	private List<AppForumCategoryEntity> categoryList;
	List<AppForumCategoryEntity> categoryThreeList;
	private ForumCategoryAdapter allTypeAdapter;
	private TextView oneshopLableTv;
	private TextView citySportTv;

	private List<ForumTopBBsEntity> topBBsEntityList;
	List<ForumBBsListBean> forumBBsList;

	ForumPostAdapter postAdapter;

	private IntentFilter broadIntentFilter;

	/**
	 * Page number sent with the next list request; both reply types reset the list when it is 0
	 * and move it forward after data arrives.
	 */
	int mPage = 0;

	private MainActivity mainActivity;

	/**
	 * Index in categoryList of the last category shown; nextHotGroup starts from the entry after
	 * it.
	 */
	private int categoryPosition = 0;

	@Override
	protected void dispatchNetResponse(String cmd, int tag, String msg, Object bean) {
		switch (tag) {
		case 16385:
			if (cmd.equals("500")) {
				// For the index request, the refresh indicator is stopped only on a "500" reply,
				// while the list request below stops it first.
				postPullList.onRefreshComplete();
				if (bean != null) {
					ForumBBsIndexBean res = (ForumBBsIndexBean) bean;
					if (res.topbbs != null) {
						topBBsEntityList.clear();
						topBBsEntityList.addAll(res.topbbs);
						addStickView();
					}
					if (res.bbslist != null) {
						if (mPage == 0) {
							forumBBsList.clear();
						}
						forumBBsList.addAll(res.bbslist);
						// Checked after the merge, so the counter moves on whenever the combined
						// list is non-empty, not only when this reply brought posts.
						if (forumBBsList.size() > 0)
							mPage++;
						postAdapter.notifyDataSetChanged();
					}
				}
			} else {
				ViewInject.toast("网络维护中,请稍等...");
			}
			break;
		case 16386:
			postPullList.onRefreshComplete();
			if (cmd.equals("500")) {
				@SuppressWarnings("unchecked")
				List<ForumBBsListBean> forumlist = (List<ForumBBsListBean>) bean;
				if (mPage == 0) {
					forumBBsList.clear();
				}
				if (forumlist != null && forumlist.size() > 0) {
					mPage++;
					forumBBsList.addAll(forumlist);
				}
				postAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_index_forum_main, container, false);
		mContext = view.getContext();
		return view;
	}

	@Override
	protected void initData() {
		mainActivity = (MainActivity) getActivity();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: addHeaderView sets postListView and topBBsEntityList, which initPost and
		// the index reply use, and initPost creates forumBBsList before getBBsindex's reply can
		// add to it.
		addHeaderView();
		initHotRem();
		initPost();
		getBBsindex();
		broadIntentFilter = new IntentFilter(ForumKeys.detailSayAction);
	}

	private void addHeaderView() {
		postListView = postPullList.getRefreshableView();
		// The mode is set to pull-from-end before the header is added and to both directions after
		// it.
		postPullList.setMode(Mode.PULL_FROM_END);
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = mInflater.inflate(R.layout.forum_item_main_head, null);
		postListView.addHeaderView(headerView);
		postPullList.setMode(Mode.BOTH);
		nextHotLayout = (LinearLayout) headerView.findViewById(R.id.llayout_next_hot);
		forumRotaIv = (ImageView) headerView.findViewById(R.id.forum_rota_iv);
		hotRemLv = (IListView) headerView.findViewById(R.id.hot_rem_lv);
		nextHotLayout.setOnClickListener(new ForumMainNextGroupClickListener(this));
		forumOneshopLayout = (RelativeLayout) headerView.findViewById(R.id.llayout_forum_oneshop);
		// The shortcut entry is hidden when CurrencyLabels.defaultType is 0 and shown for any
		// other value.
		if (CurrencyLabels.defaultType == 0) {
			forumOneshopLayout.setVisibility(View.GONE);
		} else {
			forumOneshopLayout.setVisibility(View.VISIBLE);
		}
		oneshopLableTv = (TextView) headerView.findViewById(R.id.forum_oneshop_lable_tv);
		forumCitySportLayout = (RelativeLayout) headerView.findViewById(R.id.llayout_forum_citysport);
		citySportTv = (TextView) headerView.findViewById(R.id.forum_citysport_lable_tv);
		stickLayout = (LinearLayout) headerView.findViewById(R.id.llayout_stick);
		topBBsEntityList = new ArrayList<ForumTopBBsEntity>();
		postPullList.setOnRefreshListener(new ForumMainRefreshListener(this));
		forumOneshopLayout.setOnClickListener(new ForumMainCommentClickListener(this));
		forumCitySportLayout.setOnClickListener(new ForumMainSportClickListener(this));
	}

	private void addStickView() {
		// Pinned rows are rebuilt from scratch on each index reply. Each row carries its entity as
		// tag for ForumMainTopClickListener, and a 1dp gray divider view is added after it.
		stickLayout.removeAllViews();
		for (int i = 0; i < topBBsEntityList.size(); i++) {
			LinearLayout stickTopLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick, null);
			TextView contentTv = (TextView) stickTopLayout.findViewById(R.id.forum_stick_tv);
			contentTv.setText(topBBsEntityList.get(i).title);
			stickTopLayout.setTag(topBBsEntityList.get(i));
			stickTopLayout.setOnClickListener(new ForumMainTopClickListener(this));
			stickLayout.addView(stickTopLayout);
			if (i != topBBsEntityList.size()) {
				View lline = new View(mContext);
				ViewGroup.LayoutParams params = new InsetLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, 1.0F));
				lline.setLayoutParams(params);
				lline.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
				stickLayout.addView(lline);
			}
		}
	}

	final void getBBsList() {
		ForumRequestHelper.bbsforumlist(this, mPage, 0);
	}

	final void getBBsindex() {
		ForumRequestHelper.bbsindex(this);
	}

	private void initHotRem() {
		categoryList = mAppcation.getHomeResult().getmForumCategory();
		categoryThreeList = new ArrayList<AppForumCategoryEntity>();
		if (null != categoryList) {
			// With more than three categories, the first three are shown and categoryPosition is
			// set to 2, the last index shown. With three or fewer, all are shown and nextHotGroup
			// leaves them unchanged.
			if (categoryList.size() > 3) {
				categoryPosition = 2;
				for (int i = 0; i < 3; i++) {
					categoryThreeList.add(categoryList.get(i));
				}
			} else {
				for (AppForumCategoryEntity appForumCategoryEntity : categoryList) {
					categoryThreeList.add(appForumCategoryEntity);
				}
			}
			allTypeAdapter = new ForumCategoryAdapter(hotRemLv, categoryThreeList);
			hotRemLv.setAdapter(allTypeAdapter);
		}
		hotRemLv.setOnItemClickListener(new ForumMainCategoryClickListener(this));
	}

	private void initPost() {
		forumBBsList = new ArrayList<ForumBBsListBean>();
		// Post images get a third of the screen width, e.g. 360 pixels on a 1080-pixel-wide
		// screen.
		int width = BaseApplication.screenWidth / 3;
		postAdapter = new ForumPostAdapter(mContext, forumBBsList, width, postPullList, false);
		postListView.setAdapter(postAdapter);
		postAdapter.setBottomListener(new ForumMainGoToTopListener(this));
		postAdapter.setThemeListener(new ForumMainBbsClickListener(this));
		postAdapter.setVoteListener(new ForumMainUserClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.hintMoveToTop(mClassName);
	}

	@Override
	protected void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.go_to_top:
			postListView.setSelection(0);
			break;
		}
	}

	final void nextHotGroup() {
		// Spins the refresh icon once around its own center in 300 ms at a steady rate.
		RotateAnimation roteAni = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		roteAni.setInterpolator(new LinearInterpolator());
		roteAni.setDuration(300);
		forumRotaIv.startAnimation(roteAni);
		if (null != categoryList) {
			if (categoryList.size() > 3) {
				categoryThreeList.clear();
				boolean tag = true;
				// fill the next three categories, wrapping around to the start of the list
				while (tag) {
					// Worked case: with five categories and categoryPosition 2, the loop adds
					// indexes 3, 4 and 0 and leaves categoryPosition at 0; the next call shows 1,
					// 2 and 3.
					if (categoryThreeList.size() < 3) {
						categoryPosition++;
						if (categoryPosition == categoryList.size()) {
							categoryPosition = 0;
						}
						categoryThreeList.add(categoryList.get(categoryPosition));
					} else {
						tag = false;
					}
				}
				// categoryThreeList is refilled in place, and the adapter built on it in
				// initHotRem is told to redraw.
				allTypeAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadIntentFilter = new IntentFilter(ForumKeys.detailSayAction);
		// Registering here and unregistering in onDestroy keeps the receiver active for the
		// fragment's whole life, not only while it is visible.
		mActivity.registerReceiver(forumReceiver, broadIntentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity.unregisterReceiver(forumReceiver);
	}

	/**
	 * A field initializer runs at construction, before onCreate, so the receiver exists when it is
	 * registered.
	 */
	private final BroadcastReceiver forumReceiver = new ForumMainBroadcastReceiver(this);

}
