/*
 * Lists rental listings with paging and three filter drop-downs: rent range, room type and source.
 * On creation, it labels the filter headers, posts a HouseListLoader and wires the pull-to-refresh
 * list. Each list response either replaces or extends houseInfoList depending on page, and then
 * toggles the empty view. Each filter header opens a DropDownPopupWindow whose options come from a
 * parse thread started on first use. A successful return from the publish screen resets paging and
 * reloads.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.HouseListAdapter;
import com.ralnevio.zhihuijia.adapter.HouseSortAdapter;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;
import com.ralnevio.zhihuijia.data.house.HouseRentEntity;
import com.ralnevio.zhihuijia.data.house.HouseSortEntity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.DropDownPopupWindow;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class HouseListActivity extends com.ralnevio.zhihuijia.base.BaseActivity {


    @BindView(id = R.id.house_sort_rent_tv)
    TextView house_sort_rent_tv;
    @BindView(id = R.id.house_sort_room_tv)
    TextView house_sort_room_tv;
    @BindView(id = R.id.house_sort_from_tv)
    TextView house_sort_from_tv;
    @BindView(id = R.id.house_divider)
    private View house_divider;
    @BindView(id = R.id.house_listview)
    private PullToRefreshList mPullToRefreshList;
    @BindView(id = R.id.house_sort_money_rl,click = true)
    private RelativeLayout house_sort_money_rl;
    @BindView(id = R.id.house_sort_room_type_rl,click = true)
    private RelativeLayout house_sort_room_type_rl;
    @BindView(id = R.id.house_sort_from_rl,click = true)
    private RelativeLayout house_sort_from_rl;
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;


    private ListView mListView;
    /**
     * Page counter for the next request. 0 means the next response replaces the list, and it
     * advances only when a full page arrives.
     */
    int page = 0;
    private HouseListAdapter houseInfoAdapter;
    List<HouseSortEntity> roomList;
    HouseSortAdapter sortAdapter;
    List<HouseSortEntity> fromList;
    List<HouseRentEntity> rentList;
    ConditionAdapter rentListAdapter;
    /**
     * Backing list shared with houseInfoAdapter. Responses append to it, and a first-page response
     * clears it.
     */
    ArrayList<HouseListItemBean> houseInfoList;
    /**
     * Selected option indexes for each drop-down. They are handed to the adapter and the popup so
     * the current choice is passed in when the popup reopens.
     */
    int rentSelPos;
    int fromPos;
    String minRent,maxRent,room,hall,identity;
    int roomTypeSelPos;
    DropDownPopupWindow myPopupWindow;
    private LoginBean mLoginBean;
    public final static int PARSE_RENT_CODE=101;
    public final static int PARSE_ROOM_CODE=102;
    /**
     * Request code checked in onActivityResult to reload the list after a publish.
     */
    public final static int HOUSE_PUBLISH_CODE=100;
    public final static int PARSE_FROM_CODE=103;
    String defaultRentLabel;
    String defaultRoomLabel;
    String defaultFromLabel;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_info);
    }
    /**
     * Built at field initialization, before any lifecycle callback runs, and bound to the thread
     * creating the activity.
     */
    Handler mHandler = new HouseListHandler(this);
    private void showRentPopupWindow() {
        // The rent options are parsed only once, on first use, by a separate thread. The adapter
        // below is then built from rentList and the saved selection index.
        if (rentList == null) {
            new HouseRentParseThread(this).start();
        }
        rentListAdapter = new ConditionAdapter(mContext,rentList,rentSelPos);
        // A fresh popup is created on every header tap and stored in myPopupWindow, replacing the
        // previous reference. It drops below the divider under the filter bar.
        myPopupWindow = new DropDownPopupWindow(mContext,new RentItemClickListener(this),
                rentListAdapter,rentSelPos);
        myPopupWindow.showAsDropDown(house_divider);
    }
    private void showRoomTypePopupwindow() {
        if (roomList == null) {
            new HouseRoomParseThread(this).start();
        }
        sortAdapter = new HouseSortAdapter(mContext,roomList,roomTypeSelPos);
        myPopupWindow = new DropDownPopupWindow(mContext,new RoomItemClickListener(this),sortAdapter,roomTypeSelPos);
        myPopupWindow.showAsDropDown(house_divider);

    }
    private void showFromPopupWindow() {
        if (fromList == null) {
            new HouseFromParseThread(this).start();
        }
        // The room-type and source popups share the sortAdapter field, so it refers to whichever
        // of the two was opened last.
        sortAdapter = new HouseSortAdapter(mContext,fromList,fromPos);
        myPopupWindow = new DropDownPopupWindow(mContext,new HouseListFromItemClickListener(this),sortAdapter,fromPos);
        myPopupWindow.showAsDropDown(house_divider);

    }

    @Override
    public void initData() {

        // Chooses the header labels by shareId. initViews reads these three strings, so they must
        // be set before it runs.
        if(AppConfig.shareId==61){
            defaultRentLabel = getString(R.string.house_list_rent_bbg);
            defaultRoomLabel = getString(R.string.house_list_room_bbg);
            defaultFromLabel = getString(R.string.house_list_from_bbg);
        }else{
            defaultRentLabel = getString(R.string.house_list_rent);
            defaultRoomLabel = getString(R.string.house_list_room);
            defaultFromLabel = getString(R.string.house_list_from);
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }
    final void getHouseListData(){
        Handler mHandler =new Handler();
        HouseListLoader loader = new HouseListLoader(this);
        mHandler.post(loader);
    }
    private void initTitleBar(){
        TitleBarFactory.createRentalInfoBar(mActivity).setRightListener(new HouseListTitleClickListener(this));
    }

    private void initViews() {
        // Before any filter is chosen, the headers show their default labels.
        house_sort_rent_tv.setText(defaultRentLabel);
        house_sort_room_tv.setText(defaultRoomLabel);
        house_sort_from_tv.setText(defaultFromLabel);
        showProgressDialog();
        getHouseListData();
        // Both directions start enabled. The list response later turns pull-up loading off when a
        // short page arrives.
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        houseInfoList = new ArrayList<>();
        houseInfoAdapter = new HouseListAdapter(mListView,houseInfoList);
        mListView.setAdapter(houseInfoAdapter);
        mPullToRefreshList.setOnRefreshListener(new HouseListRefreshListener(this));
        mListView.setOnItemClickListener(new HouseListItemClickListener(this));
    }

    @Override
    protected void dispatchNetResponse(String url, int resultCode, String result, Object obj) {
        cancelProgressDialog();
        // Both refresh directions are completed for every response, since the request that
        // triggered it is not tracked.
        mPullToRefreshList.onPullUpRefreshComplete();
        mPullToRefreshList.onPullDownRefreshComplete();
        switch (resultCode){
            case 524289: // 房屋列表
                if ("500".equals(url)) {
                   if(obj!=null){
                       // A page of 0 means a first load, a pull-down refresh or a post-publish
                       // reload, so old items are dropped before the new batch is added.
                       if(page == 0){
                           houseInfoList.clear();
                       }
                       // A full batch of 10 or more advances the page and keeps pull-up loading
                       // on. A shorter batch is treated as the last page. For example, 10 items
                       // moves page from 0 to 1, while 7 items leaves page unchanged and disables
                       // loading.
                       if(((List) obj).size()>=10){
                           page++;
                           mPullToRefreshList.setPullLoadEnabled(true);
                       }else{
                           mPullToRefreshList.setPullLoadEnabled(false);
                       }
                       houseInfoList.addAll((List<HouseListItemBean>)obj);
                       houseInfoAdapter.setList(houseInfoList);
                   }
                } else  {
                    if (obj != null)
                        ViewInject.toast(obj.toString());
                }
                // Runs after failures too, so an empty list shows the empty layout even when the
                // request failed.
                initLayout();
                break;
            default:
        }
    }

    private void initLayout() {
        if (houseInfoList != null && houseInfoList.size() > 0) {
            // With items present, the empty layout gets type 4 and the list is shown. With no
            // items, it gets type 3 and the list is hidden.
            mEmptyLayout.setErrorType(4);
            mPullToRefreshList.setVisibility(View.VISIBLE);
        }else{
            mEmptyLayout.setErrorType(3);
            mPullToRefreshList.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.house_sort_money_rl:{
                showRentPopupWindow();
                break;
            }
            case R.id.house_sort_room_type_rl:{
                showRoomTypePopupwindow();
                break;
            }
            case R.id.house_sort_from_rl:{
                showFromPopupWindow();
                break;
            }
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HOUSE_PUBLISH_CODE:
                    // Resetting page to 0 makes the next list response clear and rebuild the list
                    // from the first page.
                    page = 0;
                    showProgressDialog();
                    getHouseListData();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 判断登录
     */
    final boolean isLogined(){
        boolean result = true;
        // Unlike the detail screen, this check reads the stored user from mUserPreference under
        // "APP_USER_KEY". It opens the login screen and returns false when none is stored.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean==null){
            showActivity(this, LoginActivity.class);
            result = false;
        }
        return result;
    }
}
