/*
 * Yellow-page listing screen: it loads pages of entries for category mType through
 * YellowPageRequestHelper into a list driven by PullListHelper, and lets the user switch category
 * from a popup grid opened from the title bar. initData builds the lists and the helper, and
 * initWidget wires the listeners and starts the page-0 load. dispatchNetResponse passes type-4
 * replies to the helper or to the empty layout.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.YellowPageAdapter;
import com.ralnevio.zhihuijia.adapter.YellowPageCategoryAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.YellowPageBean;
import com.ralnevio.zhihuijia.data.helper.YellowPageRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppYellowPageCategoryEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.PullListHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class YellowPageMainActivity.
 * 
 */
public class YellowPageMainActivity extends BaseActivity implements
		View.OnClickListener {
	@BindView(id = R.id.public_title_bar)
	private RelativeLayout mTitleLay;
	private TitleBarBuilder mTitleBar;
	@BindView(id = R.id.collect_list)
	private PullToRefreshList mRefreshLayout;
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;
	/**
	 * Category id sent with each list request; a non-empty parentId extra takes its place.
	 */
	String mType;
	List<YellowPageBean> mDataList;
	/**
	 * Copied from the application's home result in initData and shown in the popup grid.
	 */
	List<AppYellowPageCategoryEntity> categoryTypeList;
	private PullListHelper mListHelper;
	private Handler mHandler = new Handler();

	/** 维度,经度 用于上拉刷新的 **/
	private double lbsLatitude;
	private double lbsLongitude;

	/**
	 * Slide-in played on the category grid each time the popup opens; initAnim must have run
	 * first.
	 */
	private TranslateAnimation mTranslateReback;

	/**
	 * Category grid view.
	 */
	final void categroryGridView() {

		View popWindview = LayoutInflater.from(this).inflate(
				R.layout.csl_yellowpage_categroy_pop, null);
		// The popup fills the screen, is focusable and has a transparent background, so taps
		// outside the grid land on the outer layout and its listener.
		final PopupWindow popWind = new PopupWindow(popWindview,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popWind.setFocusable(true);
		popWind.setOutsideTouchable(true);
		popWind.update();
		popWind.setBackgroundDrawable(new ColorDrawable(0));
		popWind.setAnimationStyle(R.style.multPopShowTheme);
		LinearLayout mLinearLayout = (LinearLayout) popWindview
				.findViewById(R.id.yellowpage_categrory_ll);
		mLinearLayout.setOnClickListener(new PopupDismissClickListener2(this,
				popWind));
		GridView mGridView = (GridView) popWindview
				.findViewById(R.id.yellowpage_categrory_pop_gv);
		mGridView.setAdapter(new YellowPageCategoryAdapter(mGridView,
				categoryTypeList));
		// The grid animation starts after showAsDropDown has placed the popup under the title bar.
		popWind.showAsDropDown(mTitleLay);
		mGridView.startAnimation(mTranslateReback);
		mGridView
				.setOnItemClickListener(new CategoryItemClickListener(this, popWind));
	}

	/**
	 * Gets the yelloPage list data.
	 */
	final void getYelloPageListData() {
		getYellowListThread();
	}

	/**
	 * Gets the yellow list thread.
	 */
	private void getYellowListThread() {
		// A page-0 request resets the coordinates to the AmountDefaults values; later pages reuse
		// them, so every page of one listing is fetched with the same location.
		if (mListHelper.getPageIndex() == 0) {
			lbsLatitude = AmountDefaults.defaultAmount;
			lbsLongitude = AmountDefaults.defaultRate;
		}
		YellowPageRequestHelper.getYellowList(this, mType,
				mListHelper.getPageIndex(), lbsLatitude, lbsLongitude);
	}

	/**
	 * Inits the anim.
	 */
	private void initAnim() {
		// The view slides from one own height above down to its resting place in 500 ms and keeps
		// its end position.
		mTranslateReback = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, // fromXType,
													// fromXValue
				Animation.RELATIVE_TO_SELF, 0.0f, // toXType, toXValue
				Animation.RELATIVE_TO_SELF, -1.0f, // fromYType,fromYValue
				Animation.RELATIVE_TO_SELF, 0.0f); // toYType, toYValue

		mTranslateReback.setDuration(500);
		mTranslateReback.setFillAfter(true);
	}

	/**
	 * Inits the title bar.
	 */
	private void initTitleBar() {
		mTitleBar = TitleBarFactory.createYellowPageBar(mActivity);
		mTitleBar
				.setRightListener(new MainCategoryClickListener(this));
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mListHelper.setOnLoadMoreListener(new MainLoadMoreListener(this));
		mListHelper.setOnRefreshListener(new MainRefreshListener(this));
		mListHelper.getListView().setOnItemClickListener(new MainItemClickListener(this));
		// The helper and the adapter are given the same mDataList instance.
		mListHelper.setDataList(mDataList);
		mListHelper.setAdapter(new YellowPageAdapter(mContext,
				mListHelper.getListView(), mDataList));
		refreshData();

	}

	/**
	 * Refresh data.
	 */
	final void refreshData() {
		// Setting page 0 first makes getYellowListThread reset the coordinates as well.
		mListHelper.setPageIndex(0);
		getYellowListThread();

	}

	/**
	 * Sets the data null lay.
	 */
	private void setDataNullLay() {
		ListNoDataHelper.setEmptyState(mRefreshLayout, mEmptyLayout,
				ListNoDataHelper.EmptyDataState.NODATA, null);
		// The error button is bound again each time the no-data state is shown.
		mEmptyLayout.getErrorBtn().setOnClickListener(
				new MainReloadClickListener(this));
	}

	@Override
	protected void dispatchNetResponse(String rspCode, int requestType,
			String message, Object responseData) {
		cancelProgressDialog();
		switch (requestType) {
		case 4:
			if (rspCode.equals("500")) {
				List<YellowPageBean> mayList = (List<YellowPageBean>) responseData;
				// A non-empty page goes to the helper; an empty later page only stops the pull
				// indicators; an empty page 0 shows the no-data layout.
				if (mayList != null && mayList.size() > 0) {
					mRefreshLayout.setVisibility(View.VISIBLE);
					mListHelper.onLoadSuccess(mayList);
				} else if (mListHelper.getPageIndex() > 0) {
					mRefreshLayout.onPullDownRefreshComplete();
					mRefreshLayout.onPullUpRefreshComplete();
				} else {
					setDataNullLay();
				}
			} else {
				ViewInject
						.toast(getString(R.string.exception_toast_interface_error));
				mRefreshLayout.onPullDownRefreshComplete();
				mRefreshLayout.onPullUpRefreshComplete();
			}
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		Intent mIntent = getIntent();
		mType = mIntent.getStringExtra("mType");
		String parentId = mIntent.getStringExtra("intent.parentId");
		if(!StringUtils.isEmpty(parentId))
		mType = parentId;
		categoryTypeList = new ArrayList<AppYellowPageCategoryEntity>();
		HomeResultBean mHomeBean = mAppcation.getHomeResult();
		// Only a non-null category list is copied; otherwise the popup grid starts empty.
		if (mHomeBean.getmYellowCategoryTypeList() != null) {
			categoryTypeList.addAll(mHomeBean.getmYellowCategoryTypeList());
		}
		mDataList =  new ArrayList<YellowPageBean>();
		// The helper has to exist before initWidget, because initView and every list request use
		// it.
		mListHelper = new PullListHelper(mRefreshLayout);
		mListHelper.setHandler(mHandler);
		lbsLatitude = AmountDefaults.defaultAmount;
		lbsLongitude = AmountDefaults.defaultRate;
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
		initAnim();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_mine_collect_list);
	}
}
