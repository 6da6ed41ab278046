/*
 * Lists takeaway shops with pull-to-refresh paging, filtered by category and by a sort-and-range
 * popup. The filters live in allTypeSelectPosition, screenTypeSelectPosition and rangeSelectType.
 * getOutShopListThread combines them with mPage and AmountDefaults into one request.
 * dispatchNetResponse for request 5634 fills outShopBeanList, replacing it on page 0 and appending
 * otherwise. initWidget picks the starting category from the TAKEAWAY_TYPE_ID extra and the
 * starting sort from the default rate and amount, then loads the first page. Each popup is built
 * fresh from one shared layout and hands itself, with the activity, to listener objects for clicks
 * and dismissal.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwayMainMenuAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.TakeawayShopListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayMainMenuBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.enums.TakeAwayTypeBySort;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖主界面
 * 
 */
public class TakeAwayMainActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

	@BindView(click=true,id=R.id.rlayout_alltype)
	private RelativeLayout allTypeTitleRlayout;
	@BindView(click=true,id=R.id.rlayout_screen)
	private RelativeLayout screenTitleRlayout;
	@BindView(id=R.id.txt_alltype_title)
	TextView allTypeTitleTv;
	@BindView(id=R.id.txt_screen_title)
	TextView screenTitleTv;
	@BindView(id=R.id.lsv_takeaway_info)
	private PullToRefreshListView takeAwayInfoLsv;
	@BindView(id=R.id.view_line_window)
	private View lineWindowView;
	
	ListView mListView;
	List<TakeAwayMainMenuBean> mTakeAwayMenuList;
	private TakeawayShopListAdapter mTakeAwayAdapter;
	List<TakeAwayOutShopBean> outShopBeanList;

	/**
	 * Intent extra key whose int value is matched against the id of each menu entry.
	 */
	public static final String TAKEAWAY_TYPE_ID = "type_id";
	
	/**
	 * Index into mTakeAwayMenuList; it is used for the request's type id, the title text and the
	 * menu adapter's highlighted row.
	 */
	int allTypeSelectPosition = 0;
	
	/**
	 * Sort code passed to TakeAwayTypeBySort.fromCode, the condition adapter and the shop request.
	 */
	int screenTypeSelectPosition = 0;
	private static final int THREE_RANGE = 3;
	private static final int OUT_FIVE_RANGE = 0;
	private static final int FIVE_RANGE = 5;	
	/**
	 * Starts at OUT_FIVE_RANGE (value 0), so the screen popup first checks the outfive radio
	 * button; the value is sent as-is in the request.
	 */
	int rangeSelectType = OUT_FIVE_RANGE;
	
	/**
	 * Page index for the shop request; pullDown resets it and a full response advances it.
	 */
	private int mPage = 0;
	
	
	/**
	 * A new PopupWindow and menu adapter are built on every open. Taps on the shade layout go to
	 * PopupDismissListener, and item taps go to TypeItemClickListener with the adapter and the
	 * popup.
	 */
	private void initAllTypeWindow(){
		 final View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.csl_find_commodity_condition_list, null);
		
		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的宽度
		// 参数3：height 指定PopupWindow的高度
		final PopupWindow popWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 设置PopupWindow获取焦点
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		// 设置PopupWindow的背景,点击外部可以收缩,设置为透明即可
		popWindow.setBackgroundDrawable(new ColorDrawable(0));

		// 加入动画效果
		popWindow.setAnimationStyle(R.style.multPopShowTheme);
		// 这里指定PopupWindow的显示位置
		popWindow.showAsDropDown(lineWindowView);
		LinearLayout mTypeParentLayout = (LinearLayout) contentView.findViewById(R.id.item_list_parent);
		LinearLayout mCussLinearLayout = (LinearLayout) contentView.findViewById(R.id.shadeow_ll);
		mCussLinearLayout.setOnClickListener(new PopupDismissListener(this,popWindow));

		ListView itemListView = (ListView) contentView.findViewById(R.id.item_list);
		// The current allTypeSelectPosition is handed in so the open menu marks the active
		// category.
		final TakeAwayMainMenuAdapter labelAdapter = new TakeAwayMainMenuAdapter(contentView.getContext(),mTakeAwayMenuList,allTypeSelectPosition);
		itemListView.setAdapter(labelAdapter);

		// The 500 ms drop-in animation runs on the list container, apart from the popup's own
		// animation style.
		mTypeParentLayout.startAnimation(TranslateAnimations.createDropInAnimation(500));

		itemListView.setOnItemClickListener(new TypeItemClickListener(TakeAwayMainActivity.this,labelAdapter,popWindow));
	}

	/**
	 * Same popup setup as the category menu, but the list shows sort labels and adds a footer
	 * holding the distance radio group.
	 */
	private void initScreenWindow() {
		final View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.csl_find_commodity_condition_list, null);

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的宽度
		// 参数3：height 指定PopupWindow的高度
		final PopupWindow popWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 设置PopupWindow获取焦点
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		// 设置PopupWindow的背景,点击外部可以收缩,设置为透明即可
		popWindow.setBackgroundDrawable(new ColorDrawable(0));

		// 加入动画效果
		popWindow.setAnimationStyle(R.style.multPopShowTheme);
		// 这里指定PopupWindow的显示位置
		popWindow.showAsDropDown(lineWindowView);
		LinearLayout mTypeParentLayout = (LinearLayout) contentView.findViewById(R.id.item_list_parent);
		LinearLayout mCussLinearLayout = (LinearLayout) contentView.findViewById(R.id.shadeow_ll);
		mCussLinearLayout.setOnClickListener(new PopupDismissListener(this, popWindow));
		
		ListView listView = (ListView) contentView.findViewById(R.id.item_list);
		//初始化分类Footer
		View takeAwayScreen = LayoutInflater.from(mContext).inflate(R.layout.item_takeaway_screen_layout, null);
		//addFooterView必须在setAdapter之前添加
		listView.addFooterView(takeAwayScreen);
		// Labels come from TakeAwayTypeBySort, and screenTypeSelectPosition marks the selected
		// one.
		final ConditionAdapter labelAdapter = new ConditionAdapter(contentView.getContext(),TakeAwayTypeBySort.getLabels(),screenTypeSelectPosition);
		listView.setAdapter(labelAdapter);

		mTypeParentLayout.startAnimation(TranslateAnimations
				.createDropInAnimation(500));

		//初始化分类Footer
		TextView rangeTv = (TextView) takeAwayScreen.findViewById(R.id.tv_range_title);
		// Builds HTML text from the header and footer strings, with the footer part in the gray_c6
		// color.
		rangeTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix(getString(R.string.takeaway_lable_range_header), getString(R.string.takeaway_lable_range_footer), getResources().getColor(R.color.gray_c6))));
		RadioGroup rangeRbgn = (RadioGroup) takeAwayScreen.findViewById(R.id.rgroup_range);
		RadioButton threeRbn = (RadioButton) takeAwayScreen.findViewById(R.id.rbtn_three_km);
		RadioButton fiveRbn = (RadioButton) takeAwayScreen.findViewById(R.id.rbtn_five_km);
		RadioButton outFiveRbn = (RadioButton) takeAwayScreen.findViewById(R.id.rbtn_outfive_km);
		// Only the three range constants check a button; any other rangeSelectType leaves the
		// group unchecked.
		switch (rangeSelectType) {
			case THREE_RANGE:
				threeRbn.setChecked(true);
				break;
			case FIVE_RANGE:
				fiveRbn.setChecked(true);
				break;
			case OUT_FIVE_RANGE:
				outFiveRbn.setChecked(true);
				break;
		}
		// Range changes are passed to RangeCheckedListener together with this popup.
		rangeRbgn.setOnCheckedChangeListener(new RangeCheckedListener(this, popWindow));

		//添加条件分类事件
		listView.setOnItemClickListener(new SortItemClickListener(this, popWindow,labelAdapter));
	}
	
	private void getOutShopListThread(){
		// An empty menu sends an empty type id; otherwise the id of the selected entry is sent as
		// text.
		String typeId = mTakeAwayMenuList.isEmpty() ? "" : mTakeAwayMenuList.get(allTypeSelectPosition).id+"";
		TakeAwayRequestHelper.getOutShopList(this, typeId, AmountDefaults.defaultRate+"", AmountDefaults.defaultAmount+"",
				screenTypeSelectPosition,rangeSelectType, mPage);
	}

	/**
	 * Resetting mPage to 0 makes the next response replace the list instead of appending to it.
	 */
	final void pullDown() {
		mPage = 0;
		getOutShopListThread();
	}

	/**
	 * Dismisses only a popup that exists and is showing, so repeated calls do nothing.
	 */
	final void setPopWindowDismiss(PopupWindow popupWindow){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	private void setPullToRefreshLable() {
		ILoadingLayout pullDownLabel = takeAwayInfoLsv.getLoadingLayoutProxy(true, false);
		pullDownLabel.setPullLabel("下拉刷新");
		pullDownLabel.setRefreshingLabel("正在刷新中...");
		pullDownLabel.setReleaseLabel("释放即可刷新");

		ILoadingLayout pullUpLabel = takeAwayInfoLsv.getLoadingLayoutProxy(false, true);
		pullUpLabel.setPullLabel("上拉加载更多");
		pullUpLabel.setRefreshingLabel("拼命加载中...");
		pullUpLabel.setReleaseLabel("释放即可加载更多");
	}
	
	@Override
	protected void dispatchNetResponse(String responseCode,
			int requestId, String responseMsg, Object mObject) {
		super.dispatchNetResponse(responseCode, requestId, responseMsg, mObject);
		switch (requestId) {
			case 5634:// 外卖店铺列表
				// Progress and refresh indicators are stopped before the result code is checked,
				// so failures also end them.
				cancelProgressDialog();
				takeAwayInfoLsv.onRefreshComplete();
				if ("500".equals(responseCode)) {
					// A null result on page 0 empties the list; on later pages it changes nothing.
					if(mObject != null){
						List<TakeAwayOutShopBean> shopBeanList = (List<TakeAwayOutShopBean>) mObject;
						if(shopBeanList != null){
							if(mPage == 0){
								outShopBeanList.clear();
							}
							outShopBeanList.addAll(shopBeanList);
							mTakeAwayAdapter.notifyDataSetChanged();
							// Only a non-empty first page schedules ScrollToTopRunnable, 200 ms
							// later through a new Handler.
							if(mPage == 0){
								if(shopBeanList.size() > 0){
									new Handler().postDelayed(new ScrollToTopRunnable(this), 200);
								}
							}
							// A full batch of 10 or more keeps pull-up enabled and advances mPage.
							// For example, 10 shops on page 0 make the next pull-up request page
							// 1, while 7 shops leave pull-down only and keep mPage at 0.
							if (shopBeanList.size() >= 10) {//判断是否允许上拉
								takeAwayInfoLsv.setMode(PullToRefreshBase.Mode.BOTH);
								mPage++;
							}else{
								takeAwayInfoLsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
					}else{
						if(mPage == 0){
							outShopBeanList.clear();
							mTakeAwayAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarBuilder builder = TitleBarFactory.createTakeawayHomeBar(this);
		builder.setRightListener(new SearchClickListener(this));
		//初始化PullToRefreshListView组件
		mListView = takeAwayInfoLsv.getRefreshableView();
		//设置上拉，下拉模式
		takeAwayInfoLsv.setMode(PullToRefreshBase.Mode.BOTH);
		//设置上拉，下拉显示文本
		setPullToRefreshLable();
		outShopBeanList = new ArrayList<TakeAwayOutShopBean>();
		mTakeAwayAdapter = new TakeawayShopListAdapter(this,mListView,outShopBeanList);
		mListView.setAdapter(mTakeAwayAdapter);

		takeAwayInfoLsv.setOnRefreshListener(this);
		mListView.setOnItemClickListener(new ShopItemClickListener(this));
		
		// The category menu comes from the application's home result; a null list is replaced by
		// an empty one so later size and isEmpty calls stay valid.
		mTakeAwayMenuList = mAppcation.getHomeResult().mTakeAwayMainMenuList;
		if(mTakeAwayMenuList == null){
			mTakeAwayMenuList = new ArrayList<TakeAwayMainMenuBean>();
		}
		
		// -1 means the extra is absent. If no menu id matches, the selection stays at index 0.
		int type_id = getIntent().getIntExtra(TAKEAWAY_TYPE_ID,-1);
		if(type_id != -1){
			for(int i= 0;i < mTakeAwayMenuList.size(); i++){
				if(type_id == mTakeAwayMenuList.get(i).id){
					allTypeSelectPosition = i;
					break;
				}
			}
		}
		
		// The category title is set only when the menu has entries; otherwise the layout's text
		// stays.
		if(mTakeAwayMenuList != null && mTakeAwayMenuList.size() > 0){
			allTypeTitleTv.setText(mTakeAwayMenuList.get(allTypeSelectPosition).title);
		}
		
		// If either default rate or default amount is zero, sort code 0 is used, otherwise 1, and
		// the screen title shows that code's label.
		if(AmountDefaults.defaultRate == 0.0 || AmountDefaults.defaultAmount== 0.0){
			screenTypeSelectPosition = 0;
		}else{
			screenTypeSelectPosition = 1;
		}
		TakeAwayTypeBySort typeBySort = TakeAwayTypeBySort.fromCode(screenTypeSelectPosition);
		String label = typeBySort.getLabel();
		screenTitleTv.setText(label);
		
		showProgressDialog();
		getOutShopListThread();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		pullDown();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up reuses the current mPage, which the last full response already advanced.
		getOutShopListThread();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_home_main);
	}
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_alltype://所有分类
			initAllTypeWindow();
			break;
		case R.id.rlayout_screen://全部筛选
			initScreenWindow();
			break;
		default:
			break;
		}
	}

}
