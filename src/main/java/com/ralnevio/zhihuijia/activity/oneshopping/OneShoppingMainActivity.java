/*
 * Main one-shopping screen: a grid of open terms paged and sorted by order type, a preview grid of
 * revealed terms, and sort tabs that exist twice, once in the page and once in suspensionLayout,
 * which is shown after scrolling past the revealed section. initViews sends both list requests,
 * and dispatchNetResponse handles their results by request code, along with add-to-cart results.
 * Sort tab clicks in widgetClick reset page to 0 and reload the open list, and setOrderTypeLayout
 * keeps both copies of the tabs highlighting the same choice. Refresh is registered through
 * MainRefreshListener, and the open list's page size decides whether pull-up stays enabled. Cart
 * actions first look up a stored login object and open the login screen when it is missing.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.adapter.OneShoppingEndGridAdapter;
import com.ralnevio.zhihuijia.adapter.OneShoppingOpenGridAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingEndBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOpenBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as item-click listener for both grids and as scroll listener for the
 * pull-to-refresh scroll view.
 */
public class OneShoppingMainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ScrollViewListener {

	/**
	 * Indicator views for the four sort tabs; each has a _2 twin, and setOrderTypeLayout always
	 * shows or hides a twin pair together.
	 */
	@BindView(id = R.id.one_shopping_main_fast_index)
	private View index_fast;
	@BindView(id = R.id.one_shopping_main_reconmand_index)
	private View index_reconmand;
	@BindView(id = R.id.one_shopping_main_price_index)
	private View index_price;
	@BindView(id = R.id.one_shopping_main_newest_index)
	private View index_newest;

	@BindView(id = R.id.one_shopping_main_fast_index_2)
	private View index_fast_2;
	@BindView(id = R.id.one_shopping_main_reconmand_index_2)
	private View index_reconmand_2;
	@BindView(id = R.id.one_shopping_main_price_index_2)
	private View index_price_2;
	@BindView(id = R.id.one_shopping_main_newest_index_2)
	private View index_newest_2;

	@BindView(id = R.id.one_shopping_main_fast, click = true)
	private TextView tv_fast;
	@BindView(id = R.id.one_shopping_main_reconmand, click = true)
	private TextView tv_reconmand;
	@BindView(id = R.id.one_shopping_main_newest, click = true)
	private TextView tv_newest;
	@BindView(id = R.id.one_shopping_main_price, click = true)
	private TextView tv_price;

	/**
	 * Second copy of the four sort tabs; clicks on either copy go through the same widgetClick
	 * cases.
	 */
	@BindView(id = R.id.one_shopping_main_fast_2, click = true)
	private TextView tv_fast_suspension;
	@BindView(id = R.id.one_shopping_main_reconmand_2, click = true)
	private TextView tv_reconmand_suspension;
	@BindView(id = R.id.one_shopping_main_newest_2, click = true)
	private TextView tv_newest_suspension;
	@BindView(id = R.id.one_shopping_main_price_2, click = true)
	private TextView tv_price_suspension;

	@BindView(id = R.id.one_shopping_main_cart_right, click = true)
	private RelativeLayout cartRightLy;

	@BindView(id = R.id.one_shopping_main_cartnum)
	private Button numBtn;

	@BindView(id = R.id.one_shopping_main_open_gridview)
	private GridView openGridView;
	@BindView(id = R.id.one_shopping_main_end_gridview)
	private GridView endGridView;

	@BindView(id = R.id.one_shopping_main_look_all_ly, click = true)
	private RelativeLayout one_shopping_main_look_all;

	@BindView(id = R.id.content_layout)
	private LinearLayout contentLayout;
	
	@BindView(id = R.id.one_shopping_main_scrollview)
	private PullToRefreshScrollView mPullToRefreshScrollView;
	
	@BindView(id = R.id.one_shopping_main_end_ll)
	private LinearLayout one_shopping_main_end_ll;
	
	@BindView(id = R.id.suspension_layout)
	private LinearLayout suspensionLayout;


	@BindView(id = R.id.one_shopping_main_back_img, click = true)
	private ImageView backIV;
	@BindView(id = R.id.one_shopping_main_gz, click = true)
	private ImageView gzIV;
	@BindView(id = R.id.one_shopping_main_price_updowniv)
	private ImageView updownIV;
	@BindView(id = R.id.one_shopping_main_price_updowniv_2)
	private ImageView updownIV_2;

	@BindView(id = R.id.one_shopping_main_look_all_icon)
	private ImageView endIcon;

	private List<OneShoppingOpenBean> oneOpenList;
	private List<OneShoppingEndBean> oneEndList;

	private OneShoppingOpenGridAdapter oneOpenAdater;
	private OneShoppingEndGridAdapter oneEndAdater;

	/**
	 * Next page index for the open list; every sort change resets it to 0, and 0 makes the next
	 * response replace the list rather than append.
	 */
	int page = 0;
	/**
	 * order_type is sent with each open-list request: 1, 2 and 3 belong to the newest, recommend
	 * and fast tabs, while 4 and 5 belong to the price tab with the down and up arrow. seltypeId
	 * holds the view id of the last tab tapped.
	 */
	private int order_type = 1, seltypeId = R.id.one_shopping_main_newest;
	/**
	 * Filled by isLogined; addToCart reads its id, so isLogined must run before that read.
	 */
	private LoginBean mLoginBean;

	private void addToCart(OneShoppingOpenBean openbean) {
		// A null bean or a missing login sends nothing; in the second case isLogined has already
		// opened the login screen.
		if (openbean != null && isLogined()) {
			this.showProgressDialog();
			OneShoppingRequestHelper.getOneShoppingAddCart(this,
					mLoginBean.id, openbean.getId(), openbean.getTerm_id(),
					OneShoppingRequestHelper.DEFAULT_BUYCOUNT + "");
		}
	}

	final void getOneShoppingEndList() {
		// Uses fixed arguments that do not depend on order_type or page, so each refresh repeats
		// the same preview request.
		OneShoppingRequestHelper.getOneShoppingEndList(this, 1, 0);
	}

	final void getOneShoppingOpenList() {
		OneShoppingRequestHelper.getOneShoppingOpenList(this, order_type, page);
	}

	private void initEndLayout() {
		if (oneEndList != null && oneEndList.size() > 0) {
			one_shopping_main_end_ll.setVisibility(View.VISIBLE);
		} else {
			one_shopping_main_end_ll.setVisibility(View.GONE);
		}
	}

	private void initScrollView() {
		// BOTH enables pull-down and pull-up; the open-list response narrows this to pull-down
		// only when a short page arrives.
		mPullToRefreshScrollView.setMode(Mode.BOTH);
		mPullToRefreshScrollView.setmScrollViewListener(this);
		mPullToRefreshScrollView.setOnRefreshListener(new MainRefreshListener(this));
	}

	private void initTitleBar() {
		backIV.setOnClickListener(this);
		cartRightLy.setOnClickListener(this);
		gzIV.setOnClickListener(this);
	}

	private void initViews() {
		
		// The icon is 20dp high with a 218:44 width ratio; at 60 px height, 218 * 60 = 13080,
		// divided by 44f gives 297.27, truncated to 297 px wide.
		int height = DensityUtils.dpToPx(this, 20.0F);
		endIcon.getLayoutParams().width = (int)(218 * height / 44f);
		endIcon.getLayoutParams().height = height;
		oneEndList = new ArrayList<OneShoppingEndBean>();
		oneOpenList = new ArrayList<OneShoppingOpenBean>();
		oneOpenAdater = new OneShoppingOpenGridAdapter(openGridView, oneOpenList);
		oneOpenAdater.setClickListener(this);

		openGridView.setAdapter(oneOpenAdater);

		endGridView.setOnItemClickListener(this);
		openGridView.setOnItemClickListener(this);

		// Both list requests share one progress dialog, which the first response to arrive closes.
		showProgressDialog();
		getOneShoppingEndList();
		getOneShoppingOpenList();
		// Highlights the newest tab to match the initial order_type 1 and seltypeId.
		setOrderTypeLayout(tv_newest, tv_newest_suspension, index_newest, index_newest_2);
		
		initScrollView();
	}

	/**
	 * 判断用户登陆状态，未登录时跳转到登录页
	 */
	private boolean isLogined() {
		// Re-read on every call, so a login completed on the login screen is picked up on the next
		// tap.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			startActivity(new Intent(mContext, LoginActivity.class));
			return false;
		}
		return true;
	}

	private void recyleResours() {
		// 释放GridView当前子项中的图片资源，并用setTag(id,true)标记ImageView
		View childView = null;
		ImageView openIV = null;
		// Only children currently attached to each grid are reached; rows not laid out keep their
		// images.
		for(int i = 0; i < openGridView.getChildCount(); i++){
			childView = openGridView.getChildAt(i);
			openIV = (ImageView) childView.findViewById(R.id.open_image);
			openIV.setTag(R.id.imgview_cancel, true);
			openIV.setImageBitmap(null);
		}	
		ImageView endIV = null;
		for(int i = 0; i < endGridView.getChildCount(); i++){
			childView = endGridView.getChildAt(i);
 			endIV = (ImageView) childView.findViewById(R.id.end_image);
 			endIV.setTag(R.id.imgview_cancel, true);
 			endIV.setImageBitmap(null);
		}	
	}

	private void setOrderTypeLayout(TextView tv, TextView tv2, View index,
			View index2) {
		// All eight labels turn gray and all eight indicators become invisible first, so only the
		// given tab and its twin end up red with a visible indicator.
		int gray = getResources().getColor(R.color.gray_4a);
		int red = getResources().getColor(R.color.red_fe);
		tv_newest_suspension.setTextColor(gray);
		tv_reconmand_suspension.setTextColor(gray);
		tv_fast_suspension.setTextColor(gray);
		tv_price_suspension.setTextColor(gray);
		tv_newest.setTextColor(gray);
		tv_reconmand.setTextColor(gray);
		tv_fast.setTextColor(gray);
		tv_price.setTextColor(gray);
		index_newest.setVisibility(View.INVISIBLE);
		index_reconmand.setVisibility(View.INVISIBLE);
		index_fast.setVisibility(View.INVISIBLE);
		index_price.setVisibility(View.INVISIBLE);
		index_newest_2.setVisibility(View.INVISIBLE);
		index_reconmand_2.setVisibility(View.INVISIBLE);
		index_fast_2.setVisibility(View.INVISIBLE);
		index_price_2.setVisibility(View.INVISIBLE);
		tv2.setTextColor(red);
		tv.setTextColor(red);
		index.setVisibility(View.VISIBLE);
		index2.setVisibility(View.VISIBLE);
	}

	/* (non-Javadoc)
	 * @see com.ralnevio.zhihuijia.base.BaseActivity#dispatchNetResponse(java.lang.String, int, java.lang.String, java.lang.Object)
	 */
	@Override
	protected void dispatchNetResponse(String statusCode, int requestCode,
			String msgText, Object returnObj) {
		// Runs for every response, so the dialog and refresh state close even for request codes
		// this method does not handle.
		this.cancelProgressDialog();
		mPullToRefreshScrollView.onRefreshComplete();
		switch (requestCode) {
		case 5383: // 加入购物车
			if ("500".equals(statusCode)) {
				ViewInject.toast(getString(R.string.toast_add_cart_success));
			} else {
				if (returnObj != null) {
					ViewInject.toast(returnObj.toString());
				}
			}
			break;
		case 5377: // 进行中列表
			if ("500".equals(statusCode)) {
				if (returnObj != null) {
					List<OneShoppingOpenBean> openlist = (List<OneShoppingOpenBean>) returnObj;	
					if(page == 0){
						oneOpenList.clear();
					}
					// A full page of 10 advances page and keeps both pull directions. A shorter
					// page, for example 7 items while page is 2, leaves page at 2 and allows only
					// pull-down, so pull-up cannot ask past that page.
					if(openlist.size() == 10)
					{
						page++;						
						mPullToRefreshScrollView.setMode(Mode.BOTH);
					}else {
						mPullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
					}
					// New items are appended after the page check, and the adapter is then given
					// the whole list again.
					oneOpenList.addAll(openlist);
					oneOpenAdater.setList(oneOpenList);
				}
			} else {
				if (returnObj != null) {
					ViewInject.toast(returnObj.toString());
				}
			}
			break;

		case 5378: // 已揭晓列表
			if ("500".equals(statusCode)) {
				if (returnObj != null) {
					// The returned list replaces oneEndList, so onItemClick indexes the same list
					// the new adapter shows; a null body clears the existing list instead.
					oneEndList = (List<OneShoppingEndBean>) returnObj;
				} else {
					oneEndList.clear();
				}
				// A new adapter is built for every successful response instead of updating the old
				// one, and its countdowns are refreshed before it is attached to the grid.
				oneEndAdater = new OneShoppingEndGridAdapter(endGridView, oneEndList);
				oneEndAdater.refreshCountDowns(oneEndList);
				endGridView.setAdapter(oneEndAdater);
				// Hides the revealed section when the list is empty and shows it otherwise.
				initEndLayout();
			} else {
				if (returnObj != null) {
					ViewInject.toast(returnObj.toString());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	@Override
	protected void onDestroy() {
		recyleResours();
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid is chosen by the parent's id, and position indexes the list that grid's adapter
		// was built from.
		switch (parent.getId()) {
		case R.id.one_shopping_main_end_gridview:
			Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
			intent.putExtra("id", oneEndList.get(position).getId());
			intent.putExtra("term_id", oneEndList.get(position).getTerm_id());
			startActivity(intent);
			break;
		case R.id.one_shopping_main_open_gridview:
			intent = new Intent(mContext, OneShoppingDetailActivity.class);
			intent.putExtra("id", oneOpenList.get(position).getId());
			intent.putExtra("term_id", oneOpenList.get(position).getTerm_id());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.ScrollViewListener#onScrollChanged(android.widget.ScrollView, int, int, int, int)
	 * 监听ScrollView滑动事件
	 * 当滚动超过已揭晓布局的底部时，显示悬浮的排序栏
	 */
	@Override
	public void onScrollChanged(ScrollView view, int x, int y, int oldX,
			int oldY) {
		// The floating tabs appear once the scroll offset reaches the bottom edge of the revealed
		// section and hide above it; with that edge at 600 px, y = 600 shows them and y = 599
		// hides them. The visibility checks skip redundant updates on each scroll event.
		if(y >= one_shopping_main_end_ll.getBottom()){
			if(suspensionLayout.getVisibility() == View.GONE){
				suspensionLayout.setVisibility(View.VISIBLE);
			}
		}else{
			if(suspensionLayout.getVisibility() == View.VISIBLE){
				suspensionLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_main_activity);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.one_shopping_main_back_img:
			finish();
			break;
		case R.id.one_shopping_main_gz:
			Bundle bundle = new Bundle();
			bundle.putString("uri_key", "http://www.rules-host.example/wweb_8/rule.html");
			bundle.putString("name","夺宝规则");
			showActivity(this, WebViewActivity.class, bundle);
			break;
		case R.id.open_add_cart:
			// The clicked view's tag is cast directly to OneShoppingOpenBean, so that button's tag
			// must hold that type or be null.
			addToCart((OneShoppingOpenBean) v.getTag());
			break;
		case R.id.one_shopping_main_cart_right:
			if (isLogined()) {
				startActivity(new Intent(mContext,
						OneShoppingShopCartActivity.class));
			}
			break;
		case R.id.one_shopping_main_look_all_ly:
			startActivity(new Intent(mContext, OneShoppingEndActivity.class));
			break;
		case R.id.one_shopping_main_newest:
		case R.id.one_shopping_main_newest_2:
			// Tapping the tab whose id is already selected does nothing; because each copy has its
			// own id, tapping the other copy of the selected tab still reloads.
			if (seltypeId != v.getId()) {
				order_type = 1;
				page = 0;
				setOrderTypeLayout(tv_newest, tv_newest_suspension, index_newest, index_newest_2);
				seltypeId = v.getId();
				showProgressDialog();
				getOneShoppingOpenList();
			}
			break;
		case R.id.one_shopping_main_reconmand:
		case R.id.one_shopping_main_reconmand_2:
			if (seltypeId != v.getId()) {
				order_type = 2;
				page = 0;
				setOrderTypeLayout(tv_reconmand, tv_reconmand_suspension, index_reconmand, index_reconmand_2);
				seltypeId = v.getId();
				showProgressDialog();
				getOneShoppingOpenList();
			}
			break;
		case R.id.one_shopping_main_fast:
		case R.id.one_shopping_main_fast_2:
			if (seltypeId != v.getId()) {
				order_type = 3;
				page = 0;
				setOrderTypeLayout(tv_fast, tv_fast_suspension, index_fast, index_fast_2);
				seltypeId = v.getId();
				showProgressDialog();
				getOneShoppingOpenList();
			}
			break;
		case R.id.one_shopping_main_price:
		case R.id.one_shopping_main_price_2:
			// Price has no same-tab guard and reloads on each tap. Starting from newest (1), a tap
			// gives 4 with the down arrow, the next gives 5 with the up arrow, and the next gives
			// 4 again; any other starting type also gives 4.
			if (order_type == 4) {
				order_type = 5;
			} else if(order_type == 5){
				order_type = 4;
			}else{				
				order_type = 4;
			}
			page = 0;
			int resid = order_type == 4 ? R.drawable.one_shopping_main_down
					: R.drawable.one_shopping_main_up;
			updownIV.setImageResource(resid);
			updownIV_2.setImageResource(resid);
			setOrderTypeLayout(tv_price, tv_price_suspension, index_price, index_price_2);
			seltypeId = v.getId();
			showProgressDialog();
			getOneShoppingOpenList();
			break;
		default:
			break;
		}
	}
}
