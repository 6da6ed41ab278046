/*
 * Lists rental houses for either the logged-in user or another user, chosen by the WHERE_COME
 * extra, in a pull-to-refresh list loaded page by page. initData creates houseList, and initWidget
 * picks the title and builds the views when a network is present. initDataFromThread then fetches
 * the first page through getHouseListData. Replies reach dispatchNetResponse: 524289 fills or
 * extends houseList and may advance page, and 524293 removes the entry at delPosition after a
 * delete confirmed through showDelDialog. isLogined reloads the saved login on each call and opens
 * LoginActivity when none is stored.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.HouseListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房源列表
 */
public class MyHouseActivity extends BaseActivity {

    /**
     * 用户的ID
     */
    public static final String USE_ID = "use_id";
    /**
     * 从哪里来的 标志
     */
    public static final String WHERE_COME = "where_come";
    public static final String KEY_TYPE = "type";
    private String mUseId; //用户的ID

    private ListView mListView;
    @BindView(id = R.id.my_house_list_lv)//房源信息
    private PullToRefreshList mPullToRefreshList;
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;


    LoginBean mLoginBean;
    int page = 0;
    List<HouseListItemBean> houseList;//房源信息列表

    private HouseListAdapter houseListAdapter;

    private String title;

    /**
     * Index removed from houseList when a delete reply succeeds; it must match the house whose id
     * was sent for deletion.
     */
    int delPosition;

    /**
     * Taken from the WHERE_COME extra in initWidget.
     */
    int mWhereCome = 0;//0:我;1:他;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_house_activity);
    }

    @Override
    public void initData() {
        houseList = new ArrayList<HouseListItemBean>();

    }

    @Override
    public void initWidget() {
        // A missing extra gives 0, the user's own list.
        mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);
        title = "我的租房";
        // In mode 1 the title stays "我的租房" when the given id equals the logged-in id, compared as
        // the string form of that id.
        if (mWhereCome == 1) {
            mUseId = getIntent().getStringExtra(USE_ID);
            if (mAppcation.getLoginUser() != null && String.valueOf(mAppcation.getLoginUser().id).equals((mUseId))) {
                title = "我的租房";
            } else {
                title = "他的租房";
            }
        }

        // With no network only EmptyLayout type 1 is shown, and the title bar, list and adapter
        // are never created.
        if (!enableNetwork()) {
            mEmptyLayout.setErrorType(1);
        } else {
            initTitleBar();
            initViews();
        }
    }

    private void initTitleBar() {
        TitleBarFactory.createTitleBar3(mActivity, title);

    }

    private void initViews() {
        // This dialog is closed by cancelProgressDialog when the first reply arrives in
        // dispatchNetResponse.
        showProgressDialog();
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);
        // This second divider replaces the transparent one set above, so rows end up with a gray
        // 1dp line.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_eb)));
        mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1.0F));
        // The adapter is given houseList, which initData created, so initData has to run before
        // this.
        houseListAdapter = new HouseListAdapter(mListView, houseList);
        mListView.setAdapter(houseListAdapter);

        mPullToRefreshList.setOnRefreshListener(new MyHouseRefreshListener(this));
        mListView.setOnItemClickListener(new MyHouseItemClickListener(this));
        mListView.setOnItemLongClickListener(new MyHouseItemLongClickListener(this));
    }

    @Override
    public void initDataFromThread() {
        // Without a network nothing is fetched and the error layout from initWidget remains.
        if (enableNetwork()) {
            getHouseListData();
        }
    }

    final void getHouseListData() {

        // Mode 1 with an id lists that user's houses, while mode 0 needs a stored login. In the
        // else branch isLogined runs before the mode test, so mode 1 without an id still opens the
        // login screen when no login exists, yet sends no request.
        if (mWhereCome == 1 && !TextUtils.isEmpty(mUseId)) {
            HouseRequestHelper.getHouseList(this, mUseId, page, null, null, null, null, null, null, null);
        } else {
            if (isLogined() && mWhereCome == 0) {
                HouseRequestHelper.getHouseList(this, mLoginBean.id, page, null, null, null, null, null, null, null);
            }
        }
    }

    /**
     * 登录
     */
    final boolean isLogined() {

        // The login is read again on each call, so a login made on LoginActivity is used by the
        // next request.
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            showActivity(this, LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提示是否删除
     *
     * @param deletePosition
     */
    final void showDelDialog(int deletePosition) {
        // The house id is read now and given to the confirm listener, so the delete request
        // targets that id.
        final String houseId = houseList.get(deletePosition).getId();
        DialogUtils.createHouseDeleteDialog(mContext,
                new HouseDeleteConfirmListener(this, houseId));
    }

    @Override
    protected void dispatchNetResponse(String where, int requestCode, String resultCode, Object msg) {
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        switch (requestCode) {
            case 524289://房源
                if ("500".equals(where)) {
                    // Page 0 clears the list, so a refresh replaces the rows instead of
                    // duplicating them.
                    if (page == 0) {
                        houseList.clear();
                    }
                    List<HouseListItemBean> itemData = (List<HouseListItemBean>) msg;
                    if (itemData.size() == 0) {
                        mEmptyLayout.setErrorImag(R.drawable.cs_error_tips);
                        mEmptyLayout.setErrorType(3);
                    }
                    // Paging works as in the forum list: 10 items advance page by one, while fewer
                    // items disable pull-up and keep page.
                    if (itemData.size() < 10) {
                        mPullToRefreshList.setPullLoadEnabled(false);
                    } else {
                        page += 1;
                    }
                    houseList.addAll(itemData);
                    houseListAdapter.setList(houseList);
                } else if ("-2".equals(where)) {
                    //-2 的时候不提示
                } else {
                    ViewInject.toast(this, msg.toString());
                }
                break;
            case 524293://删除

                if ("500".equals(where)) {
                    houseList.remove(delPosition);
                    houseListAdapter.notifyDataSetChanged();
                    ViewInject.toast(getString(R.string.toast_delete_success));
                } else {
                    ViewInject.toast(msg.toString());
                }
                break;
            default:
                break;
        }
        // After local handling the reply is also passed to the base class.
        super.dispatchNetResponse(where, requestCode, resultCode, msg);
    }


}
