/*
 * Shows a pull-to-refresh list of merchants, filtered by a shop category, a second category list
 * and a sort order, each picked from a drop-down popup. initData seeds the three filters from the
 * application's cached home result and the fragment arguments. initWidget builds the adapter
 * around mFindMearchantList and starts the first load on a background FindMerchantLoadTask.
 * dispatchNetResponse merges each page of results into that same list. mPage decides the merge:
 * pull-down resets it to 0 so the next result replaces the rows, and a full page of 10 advances it
 * and turns on pull-up paging.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.CategoryAdapter;
import com.ralnevio.zhihuijia.adapter.find.CategorySelectAdapter;
import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindMerchantAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.find.FindMerchantBean;
import com.ralnevio.zhihuijia.data.home.AppShopCategoryEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper;
import com.ralnevio.zhihuijia.view.listview.ListNoDataHelper.EmptyDataState;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 -- 商家 Fragment
 */
public class FindMerchantFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Its inner ListView is fetched in initWidget as findInfoLv, and its mode is switched between
	 * PULL_FROM_START and BOTH to turn paging off and on.
	 */
	@BindView(id = R.id.find_info_lv)
	PullToRefreshListView mPullToRefreshView;

	/**
	 * Shown in the NODATA state when the first page comes back empty, and hidden as soon as any
	 * rows arrive.
	 */
	@BindView(id = R.id.empty_layout)
	private EmptyLayout mEmptyLayout;

    /**
     * Anchor under which all three filter popups drop down.
     */
    @BindView(id =R.id.line_bgview)
    View mTitleView;

	/**
	 * click = true sends taps on this row and the next two to widgetClick, which opens the
	 * matching popup.
	 */
	@BindView(id = R.id.shop_type_rl, click = true)
    RelativeLayout shopTypeRl;

	@BindView(id = R.id.shope_sq_rl, click = true)
	RelativeLayout shopSlRl;

	@BindView(id = R.id.shop_soft_rl, click = true)
	RelativeLayout shopSoftRl;

	/**
	 * Shows the current sort label, conType[orderType].
	 */
	@BindView(id = R.id.shop_soft_item)
	TextView shopSoftItem;

	/**
	 * Shows the title of the selected shop category, whose id is kept in orderId.
	 */
	@BindView(id = R.id.shop_type_item)
	TextView shopTypeItem;

	/**
	 * Shows the title of the selected entry of shopSqTypeList, whose id is kept in sqTypeId.
	 */
	@BindView(id = R.id.shop_type_sq_txt)
	TextView shopSqTypeTv;

	/**
	 * Null until initWidget runs, so destroyResourcese depends on initWidget having been reached.
	 */
	ListView findInfoLv;

	/**
	 * Created in onCreate, and the adapter is built around this instance, so later pages are added
	 * to the very list the adapter shows.
	 */
	List<FindMerchantBean> mFindMearchantList;
	private FindMerchantAdapter mMearchantListAdapter;

	/**
	 * ConditionAdapter receives this array together with orderType to mark the current sort.
	 */
	String[] conType = new String[] { "离我最近", "等级排序", "平台推荐", "评价最好" };

	// conType 中的下标：离我最近、等级排序、平台推荐、评价最好
	int orderType = 0;
	/**
	 * New lists filled from the cached home result; they are empty rather than null when the cache
	 * has nothing.
	 */
	List<AppShopCategoryEntity> mShopCategoryList;
	List<AppShopCategoryEntity> shopSqTypeList;

	/**
	 * Selected ids kept as strings; each stays "0" until its list has a first entry.
	 */
	String orderId = "0";
	String sqTypeId = "0";
	/**
	 * Title of the category whose id equals parentId; it stays null when nothing matches.
	 */
	private String typeTitle;

	/**
	 * 0 means the next result replaces the list, and each full page of 10 adds one.
	 */
	int mPage = 0;
	private int mMearchantListSize = 0;

	/**
	 * Category id asked for through the arguments; it stays 0 when the arguments don't supply one.
	 */
	private int parentId = 0;

    /**
     * 初始化数据
     */
	@Override
	protected void initData() {
		super.initData();
		
		// Only the first element of the intent.parentId array is used, and only when showtype is
		// 1. Example: {5, 7} with showtype 1 gives parentId 5, while a missing showtype reads as
		// -1 and leaves it at 0.
		Bundle param = getArguments();
        if (null != param) {
            int[] pars = param.getIntArray("intent.parentId");
            int showType = param.getInt("intent.showtype", -1);
            
            if (null != pars && pars.length > 0 && showType == 1) {
                parentId = pars[0];
            }
        }
		
		// Nearest-first (index 0) is chosen only when both defaults are positive; otherwise level
		// sort (index 1) is used.
		if (AmountDefaults.defaultAmount > 0 && AmountDefaults.defaultRate > 0) {
			orderType = 0;
		} else {
			orderType = 1;
		}

		// The entries are copied into new lists, so adding or removing entries in the cached lists
		// does not change what the popups show.
		HomeResultBean result = mAppcation.getHomeResult();
        mShopCategoryList = new ArrayList<AppShopCategoryEntity>();
        if (null != result && null != result.getmShopCategoryList()) {
            mShopCategoryList.addAll(result.getmShopCategoryList());
        }
        shopSqTypeList = new ArrayList<AppShopCategoryEntity>();
        if (null != result && null != result.getmShopSqCategoryList()) {
            shopSqTypeList.addAll(result.getmShopSqCategoryList());
        }

		shopSoftItem.setText(conType[orderType]);

		// The first entry of each list is the default selection; with an empty list the label
		// keeps its layout text and the id stays "0".
		if (mShopCategoryList.size() > 0) {
			shopTypeItem.setText(mShopCategoryList.get(0).getTitle());
			orderId = String.valueOf(mShopCategoryList.get(0).getId());
		}
		if (!shopSqTypeList.isEmpty()) {
			shopSqTypeTv.setText(shopSqTypeList.get(0).getTitle());
			sqTypeId = String.valueOf(shopSqTypeList.get(0).getId());
		}
		
		// Runs last so that a parentId match overrides the first-entry default.
		changeTitle();
	}

	/**
	 * Linear scan for the first category whose id equals parentId; on a match both the label and
	 * orderId switch to it. With parentId 0 and no category of id 0, typeTitle stays empty and the
	 * first-entry title remains.
	 */
	private void changeTitle() {
		for (AppShopCategoryEntity category : mShopCategoryList) {
			if (category.getId() == parentId) {
				typeTitle = category.getTitle();
				orderId = String.valueOf(category.getId());
				break;
			}
		}

		if (!StringUtils.isEmpty(typeTitle)) {
			shopTypeItem.setText(typeTitle);
		}
	}

    /**
     * 初始化控件
     */
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		// Starts with pull-down only; dispatchNetResponse turns on pull-up after a full page.
		mPullToRefreshView.setMode(Mode.PULL_FROM_START);
		mPullToRefreshView.setOnRefreshListener(this);
		findInfoLv = mPullToRefreshView.getRefreshableView();
		mMearchantListAdapter = new FindMerchantAdapter(mContext, findInfoLv,
				mFindMearchantList);
		findInfoLv.setAdapter(mMearchantListAdapter);

		// The dialog stays up until dispatchNetResponse handles action 4112.
		showProgressDialog();
		loadData();

		findInfoLv.setOnItemClickListener(new FindMerchantItemClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, ahead of initWidget, because the adapter is built around this instance.
		mFindMearchantList = new ArrayList<FindMerchantBean>();
	}

	@Override
	public void onDestroy() {
		destroyResourcese();
		super.onDestroy();
	}

	/**
	 * Clears the shop_iv bitmap of each visible row. Any exception, for example findInfoLv still
	 * null or a row without that image, stops the loop and is swallowed.
	 */
	private void destroyResourcese() {
		
		try {
			for (int i = 0; i < findInfoLv.getChildCount(); i++) {
				View view =findInfoLv.getChildAt(i);
					ImageView imageView = (ImageView) view.findViewById(R.id.shop_iv);
					imageView.setImageBitmap(null);
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Each call starts a separate thread that runs a FindMerchantLoadTask given this fragment.
		new Thread(new FindMerchantLoadTask(this)).start();
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.csl_find_merchant_main, container,
				false);

		return rootView;
	}

    /**
     *
     * <p/>
     * 数据加载回调
     * <p/>
     */
	@Override
	protected void dispatchNetResponse(final String tipCode, int action,
			String tipMsg, final Object data) {

        // Only action 4112 is handled. The refresh indicator and the progress dialog are closed
        // first, so they close whatever tip code arrives.
        switch (action) {
            case 4112:
    			mPullToRefreshView.onRefreshComplete();
    			cancelProgressDialog();
    
    			// "500" carries the merchant list in data; "-2" shows nothing, "501" and "503"
    			// show toasts, and any other code is ignored.
    			if (tipCode.equals("500")) {
    				List<FindMerchantBean> shops = (List<FindMerchantBean>) data;
    				mMearchantListSize = shops.size();
    				if (shops.size() > 0) {
    					ListNoDataHelper.setEmptyState(mPullToRefreshView,
    							mEmptyLayout,
    							EmptyDataState.HIDE_LAYOUT, null);
    
    					if (mPage == 0) {
    						mFindMearchantList.clear();
    					}
    					// Exactly 10 rows means more may follow, so mPage advances and pull-up is
    					// enabled. Example: 10 rows on page 0 give mPage 1 and mode BOTH; a later
    					// page of 4 rows keeps mPage at 1 and returns to pull-down only.
    					if (mMearchantListSize == 10) {
    						mPage++;
    						mPullToRefreshView.setMode(Mode.BOTH);
    					} else {
    						mPullToRefreshView
    								.setMode(Mode.PULL_FROM_START);
    					}
    					if (mPage == 0) {
    						mFindMearchantList.clear();
    					}
    					// Appends to the instance the adapter already holds, then hands the list
    					// back through setList.
    					mFindMearchantList.addAll(shops);
    
    					mMearchantListAdapter.setList(mFindMearchantList);
    					System.gc();
    				} else {
    					// An empty later page keeps the existing rows and the current mode; only
    					// an empty first page shows NODATA.
    					if (mPage == 0) {
    						ListNoDataHelper.setEmptyState(mPullToRefreshView,
    								mEmptyLayout,
    								EmptyDataState.NODATA, null);
    					}
    				}
    			} else if (!tipCode.equals("-2")) {
                    if (tipCode.equals("501")) {
                        ViewInject.toast("参数不正确!");
                    } else if (tipCode.equals("503")) {
                        ViewInject.toast("接口异常!");
                    }
                }
                break;
            default:
                break;
        }

	}

    /**
     *
     * <p/>
     * 点击响应事件分发
     * <p/>
     */
	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.shop_type_rl:
				shopTypePopWindow();
			break;
		case R.id.shop_soft_rl:
			conditionPopWindow();
			break;
		case R.id.shope_sq_rl:
				shopSqPopWindow();
			break;

		default:
			break;
		}
	}

	/**
	 * Drops down shopSqTypeList under mTitleView, with CategoryAdapter marking sqTypeId. Taps on
	 * the shaded area or on an item go to listeners that receive this fragment and the popup
	 * window.
	 */
	private void shopSqPopWindow() {
		
		View contentView;
		PopupWindow mPopupWindow;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		contentView = inflater.inflate(R.layout.csl_find_commodity_condition_list,
				null);
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// Focusable and outside-touchable, together with the background drawable set below, let a
		// touch outside the content dismiss the popup.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.update();

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAsDropDown(mTitleView);

		LinearLayout parentLl = (LinearLayout) contentView
				.findViewById(R.id.item_list_parent);
		// More than 8 entries caps the list at half the screen height plus 20. Example: a
		// screenHeight of 1920 gives 980.
		if (shopSqTypeList.size()>8) {
			parentLl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					mAppcation.screenHeight/2+20));
		}
		
		ListView conListView = (ListView) contentView
				.findViewById(R.id.item_list);

		LinearLayout cancle_ll = (LinearLayout) contentView
				.findViewById(R.id.shadeow_ll);
		cancle_ll
				.setOnClickListener(new FindMerchantSortCancelListener(this, mPopupWindow));

		
		CategoryAdapter shopCategoryAdapter = new CategoryAdapter(mContext, shopSqTypeList, sqTypeId);
		conListView.setAdapter(shopCategoryAdapter);

		conListView.setOnItemClickListener(new MerchantSqTypeClickListener(this, shopCategoryAdapter,
				mPopupWindow));

		// 开启动画，此处还可以采用 xml 动画
		parentLl.startAnimation(com.ralnevio.zhihuijia.utils.TranslateAnimations.createDropInAnimation(500));
	}
	/**
	 * Same popup as shopSqPopWindow, but over mShopCategoryList, with CategorySelectAdapter
	 * marking orderId and MerchantCategoryClickListener handling the choice.
	 */
	private void shopTypePopWindow() {
		
		View contentView;
		PopupWindow mPopupWindow;
		LayoutInflater inflater = LayoutInflater.from(this.mContext);
		contentView = inflater.inflate(R.layout.csl_find_commodity_condition_list,
				null);
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.update();

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAsDropDown(mTitleView);

		LinearLayout parentLl = (LinearLayout) contentView
				.findViewById(R.id.item_list_parent);
		if (mShopCategoryList.size() > 8) {
			parentLl.setLayoutParams(
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mAppcation.screenHeight / 2 + 20));
		}

		// 开启动画，此处还可以采用 xml 动画
		parentLl.startAnimation(com.ralnevio.zhihuijia.utils.TranslateAnimations.createDropInAnimation(500));

		ListView conListView = (ListView) contentView
				.findViewById(R.id.item_list);

		LinearLayout cancle_ll = (LinearLayout) contentView
				.findViewById(R.id.shadeow_ll);
		cancle_ll
				.setOnClickListener(new FindMerchantSortCancelListener(this, mPopupWindow));

		CategorySelectAdapter shopCategoryAdapter = new CategorySelectAdapter(mContext,
				mShopCategoryList, orderId);
		conListView.setAdapter(shopCategoryAdapter);

		conListView.setOnItemClickListener(new MerchantCategoryClickListener(this, shopCategoryAdapter,
				mPopupWindow));
	}

	/**
	 * Popup of the four conType labels with no height cap; ConditionAdapter marks orderType and
	 * FindMerchantSortClickListener handles the choice.
	 */
	@SuppressLint("CutPasteId")
	private void conditionPopWindow() {

		View contentView;
		PopupWindow mPopupWindow;
		LayoutInflater inflater = LayoutInflater.from(this.mContext);

		contentView = inflater.inflate(R.layout.csl_find_commodity_condition_list,
				null);
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.update();

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
		mPopupWindow.showAsDropDown(mTitleView);

		LinearLayout view = (LinearLayout) contentView
				.findViewById(R.id.item_list_parent);

		// 开启动画，此处还可以采用 xml 动画
		view.startAnimation(com.ralnevio.zhihuijia.utils.TranslateAnimations.createDropInAnimation(500));

		ListView conListView = (ListView) contentView
				.findViewById(R.id.item_list);

		LinearLayout cancle_ll = (LinearLayout) contentView
				.findViewById(R.id.shadeow_ll);
		cancle_ll
				.setOnClickListener(new FindMerchantSortCancelListener(this, mPopupWindow));
        ConditionAdapter adapter = new ConditionAdapter(mContext, conType,
				orderType);
		conListView.setAdapter(adapter);

		conListView
				.setOnItemClickListener(new FindMerchantSortClickListener(this, adapter,
						mPopupWindow));

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		onPullToDownRefresh();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		onPullToUpRefresh();
	}

	// 下拉刷新
	final void onPullToDownRefresh() {
		// Resetting mPage before loading makes dispatchNetResponse clear the list when this result
		// arrives.
		mPage = 0;
		loadData();
	}

	// 上拉加载更多
	private void onPullToUpRefresh() {
		// Leaves mPage as the last full page advanced it, so dispatchNetResponse appends this
		// result instead of replacing the list.
		loadData();
	}
}
