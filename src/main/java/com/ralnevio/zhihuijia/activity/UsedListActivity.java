/*
 * Shows a paged list of second-hand items, limited by the category ids from the launching intent
 * and by district, price and source filters picked in drop-down popups. Loads are posted through a
 * Handler. dispatchNetResponse appends each page to usedList, tracks the next page in page, and
 * keeps pull-up loading on only while full pages keep arriving. The filter values and selected
 * positions are kept on the activity, which is passed to each listener, thread and runnable. A
 * publish result returns new category ids, which rename the title, reset every filter and reload
 * from the first page.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.DistrictAdapter;
import com.ralnevio.zhihuijia.adapter.HouseSortAdapter;
import com.ralnevio.zhihuijia.adapter.UsedListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.data.house.HouseRentEntity;
import com.ralnevio.zhihuijia.data.house.HouseSortEntity;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;
import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.DropDownPopupWindow;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手-列表界面
 */
public class UsedListActivity extends BaseActivity {

    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;//空数据显示

    @BindView(click = true, id = R.id.house_sort_from_rl)
    private RelativeLayout house_sort_from_rl;
    @BindView(click = true, id = R.id.house_sort_room_type_rl)
    private RelativeLayout house_sort_room_type_rl;
    @BindView(click = true, id = R.id.house_sort_money_rl)
    private RelativeLayout house_sort_money_rl;

    @BindView(id = R.id.house_listview)
    private PullToRefreshList mPullToRefreshList;
    private ListView mListView;
    private UsedListAdapter usedListAdapter;
    ArrayList<UsedListItemBean> usedList;//list数据
    private LoginBean mLoginBean;

    @BindView(id = R.id.house_sort_from_tv)
    TextView used_sort_from_tv;
    @BindView(id = R.id.house_sort_rent_tv)
    TextView used_sort_address_tv;
    @BindView(id = R.id.house_sort_room_tv)
    TextView used_sort_price_tv;
    @BindView(id = R.id.house_divider)
    private View house_divider;

    //==================记录当前页数=======================
    int page = 0;
    String minPrice;
    String maxPrice;
    String identity;
    String district_id = "";

    int parentId;
    int typeId;

    int[] ids;

    //========================以下为传值相关=========================
    public static final int PARSE_FROM_CODE = 103;
    public static final int PARSE_PRICE_CODE = 102;
    public static final int USED_PUBLISH_CODE = 100;

    DropDownPopupWindow myPopupWindow;

    Handler mHandler = new UsedListHandler(this);

    //筛选数据
    List<AppUsedDistrictEntity> districtList;
    private DistrictAdapter districtAdapter;
    /**
     * Selected row of the district popup, handed to both the adapter and the popup so the current
     * choice is marked; pricePos and fromPos do the same for their popups, and all three go back
     * to 0 on a publish result.
     */
    int districtPos;

    List<HouseRentEntity> priceList;
    ConditionAdapter priceListAdapter;
    int pricePos;
    List<HouseSortEntity> fromList;
    HouseSortAdapter sortAdapter;
    int fromPos;

    /**
     * 获取二手list数据
     */
    final void getUsedListData() {
        // A fresh local Handler, not the mHandler field, posts the load. It is bound to the
        // calling thread's looper, so the load runs after the current call returns.
        Handler mHandler = new Handler();
        mHandler.post(new UsedListLoadRunnable(this));
    }

    /**
     * 判断数据是否为空
     */
    private void initLayout() {
        // A non-empty list sets error type 4 and shows the list; a null or empty one sets type 3
        // and hides the list.
        if (usedList != null && usedList.size() > 0) {
            mEmptyLayout.setErrorType(4);
            mPullToRefreshList.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setErrorType(3);
            mPullToRefreshList.setVisibility(View.GONE);
        }
    }

    //标题栏
    private void initTitleBar() {
        String titileName = "";
        // The title is taken from the second-level category matching ids[1] under the parent
        // matching ids[0]. With fewer than two ids, or no match, it stays empty. Category ids are
        // held as strings, so each is parsed before the compare.
        if(ids!=null&&ids.length>=2){
            List<AppUsedSortEntity> usedList=mAppcation.getHomeResult().getUsedSortList();
            for (AppUsedSortEntity item:usedList){
                if(ids[0]==Integer.valueOf(item.getId())){
                    List<UsedSecondSortEntity> sub=item.getSub();
                    for (UsedSecondSortEntity sortEntity:sub){
                        if(ids[1]==Integer.valueOf(sortEntity.getId())){
                            titileName=sortEntity.getTitle();
                        }
                    }
                }
            }
        }
        TitleBarFactory.createTitleBarWithIcon(mActivity, titileName, R.drawable.cs_forum_sort_publish).setRightListener(new UsedListPublishClickListener(this));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        showProgressDialog();

        getUsedListData();

        used_sort_address_tv.setText(getString(R.string.used_list_address));
        used_sort_price_tv.setText(getString(R.string.used_list_price));
        used_sort_from_tv.setText(getString(R.string.house_list_from));

        // Both pull directions start enabled; dispatchNetResponse turns pull-up off when a page
        // comes back short.
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mListView = mPullToRefreshList.getRefreshView();
        usedList = new ArrayList<UsedListItemBean>();
        usedListAdapter = new UsedListAdapter(mListView, usedList);
        mListView.setAdapter(usedListAdapter);

        mPullToRefreshList.setOnRefreshListener(new UsedListRefreshListener2(this));

        mListView.setOnItemClickListener(new UsedListItemClickListener(this));
    }

    /**
     * 判断是否登陆过
     *
     * @return 已登录返回true，否则跳转登录页并返回false
     */
    final boolean isLogined() {
        // The user is read from the user preferences under "APP_USER_KEY".
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            showActivity(UsedListActivity.this, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 地区搜索
     */
    private void showDistrictPopupWindow() {
        districtAdapter = new DistrictAdapter(mContext, districtList, districtPos);
        myPopupWindow = new DropDownPopupWindow(mContext, new UsedDistrictFilterClickListener(this), districtAdapter, districtPos);
        myPopupWindow.showAsDropDown(house_divider);
    }

    //来源搜索
    private void showFromPopupWindow() {
        if (fromList == null) {
            // start() returns at once, so the adapter below is built from fromList as it is now,
            // without waiting for the thread.
            new UsedFromLoadThread(this).start();

        }
        sortAdapter = new HouseSortAdapter(mContext, fromList, fromPos);
        myPopupWindow = new DropDownPopupWindow(mContext, new UsedFromFilterClickListener(this), sortAdapter, fromPos);
        myPopupWindow.showAsDropDown(house_divider);
    }

    //价格搜索
    private void showPricePopupWindow() {
        if (priceList == null) {
            // As with the source filter, the price adapter is built right after the thread starts,
            // without waiting for it.
            new UsedPriceLoadThread(this).start();
        }
        priceListAdapter = new ConditionAdapter(mContext, priceList, pricePos);
        myPopupWindow = new DropDownPopupWindow(mContext, new UsedPriceFilterClickListener(this), priceListAdapter, pricePos);
        myPopupWindow.showAsDropDown(house_divider);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the publish request is handled. Its data must hold at least two
        // ids under "intent.parentId", because ids[1] is read.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case USED_PUBLISH_CODE:
                    ids = data.getIntArrayExtra("intent.parentId");
                    initTitleBar();
                    // Every filter returns to its default and page to 0, so the reload clears the
                    // old rows instead of appending to them.
                    page = 0;
                    districtPos = 0;
                    pricePos = 0;
                    fromPos = 0;


                    district_id = "";
                    maxPrice = "";
                    minPrice = "";
                    identity = "";
                    parentId = ids[0];
                    typeId = ids[1];
                    used_sort_address_tv.setText(getString(R.string.used_list_address));
                    used_sort_price_tv.setText(getString(R.string.used_list_price));
                    used_sort_from_tv.setText(getString(R.string.house_list_from));
                    showProgressDialog();
                    getUsedListData();
                    break;
            }
        }
    }


    @Override
    protected void dispatchNetResponse(String result, int taskId, String msg, Object data) {
        cancelProgressDialog();
        // Both indicators are ended for every response, since a response can answer either a
        // pull-down or a pull-up.
        mPullToRefreshList.onPullDownRefreshComplete(); //下拉刷新完成
        mPullToRefreshList.onPullUpRefreshComplete();     //上拉加载完成

        switch (taskId) {
            case 589825:
                if ("500".equals(result)) {
                    if (data != null) {
                        if (page == 0) {
                            usedList.clear();
                        }
                        // A page of 10 or more rows means more may follow, so page advances and
                        // pull-up stays on. Example: 10 rows from page 0 set page to 1; a later
                        // 4-row page leaves page at 1, turns pull-up off, and the list then holds
                        // 14 rows.
                        if (((List<UsedListItemBean>) data).size() >= 10) {
                            page++;
                            mPullToRefreshList.setPullLoadEnabled(true);
                        } else {
                            mPullToRefreshList.setPullLoadEnabled(false);
                        }
                        usedList.addAll((List<UsedListItemBean>) data);
                        usedListAdapter.setList(usedList);
                    }
                } else if (data != null) {
                    ViewInject.toast(data.toString());
                }
                // Also runs on failure, so a failed first load still shows the empty layout.
                initLayout();
                break;
        }
    }

    @Override
    public void initData() {

        districtList = mAppcation.getHomeResult().getDistrictList();

        if (getIntent().getIntArrayExtra("intent.parentId") != null) {
            ids = getIntent().getIntArrayExtra("intent.parentId");

            // One id sets only parentId and two set both; any other length leaves both at 0,
            // though ids is still kept and checked again in initTitleBar.
            if (ids.length == 1) {
                parentId = ids[0];
            } else if (ids.length == 2) {
                parentId = ids[0];
                typeId = ids[1];
            }
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            // The cells reuse house-list view ids: the money cell opens the district filter, the
            // room-type cell opens the price filter and the from cell opens the source filter,
            // matching the labels set in initViews.
            case R.id.house_sort_money_rl:
                showDistrictPopupWindow();
                break;
            case R.id.house_sort_room_type_rl:
                showPricePopupWindow();
                break;
            case R.id.house_sort_from_rl:
                showFromPopupWindow();
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_info);
    }

}
