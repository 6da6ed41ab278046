/*
 * Shows the points-mall product catalogue as a pull-to-refresh grid or list, with drop-down
 * pop-ups for choosing a category and a sort order. initData turns the optional intent.parentId
 * extras into a selected category and its title, and initWidget binds the adapter and starts the
 * first load. Each load runs IntegralProductLoader on a new thread. dispatchNetResponse gets the
 * result, then replaces or extends mFindProdList depending on mPage, and completes whichever
 * refresh view changeMode names. Grid and list share mFindProdList, so switching views only
 * rebuilds the adapter, and item clicks in either view index that same list.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.find.CommodityTypeAdapter;
import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.adapter.find.FindProdAdapter;
import com.ralnevio.zhihuijia.adapter.find.ProductTypeAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity.ProductCategotySub;
import com.ralnevio.zhihuijia.enums.IntegralBySort;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.listview.OnFooterRefreshListener;
import com.ralnevio.zhihuijia.view.listview.OnHeaderRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshView;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class IntegralShoppingMallActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    @BindView(id = R.id.pull_to_refresh_grid)
    PullToRefreshView mPullToRefreshGrid;
    @BindView(id = R.id.pull_to_refresh_list)
    PullToRefreshView mPullToRefreshList;
    @BindView(id = R.id.shop_list_change, click = true)
    TextView shopChangeItem;
    @BindView(id = R.id.shop_type_rl, click = true)
    RelativeLayout shopTypeRl;
    @BindView(id = R.id.shop_soft_rl, click = true)
    RelativeLayout shopSoftRl;
    @BindView(id = R.id.shop_type_item)
    TextView shopTypeItem;
    @BindView(id = R.id.shop_soft_item)
    TextView shopSoftItem;
    private TitleBarBuilder mTitleBar;
    /**
     * Title of the all-categories entry added at index 0. It is also the starting shop-type label,
     * and it stays in place when no category id matches.
     */
    private static final String TYPE_ALL_TITLE = "全部分类";
    @BindView(id = R.id.gray_title_line)
    View shopTitleLl;
    /**
     * 1 means the grid is shown and 2 means the list. widgetClick sets it when switching, and
     * dispatchNetResponse uses it to choose which refresh view to complete.
     */
    private int changeMode = 1;
    /**
     * Top-level categories copied from the home result, with an all-categories entry put first
     * when the list does not already start with one.
     */
    List<AppFindProductCategotyEntity> mProductCategotyList;
    List<ProductCategotySub> subList;
    private FindProdAdapter mProductListAdapter;
    @BindView(id = R.id.find_info_gv)
    GridView findInfoGv;
    @BindView(id = R.id.find_info_lv)
    ListView findInfoLv;
    private List<FindProdListBean> mFindProdList;
    /**
     * Item count of the last successful page. Exactly 10 counts as a full page, which allows
     * loading the next one.
     */
    private int mProductListSize = 0;
    /**
     * Zero-based page index. At 0 the next successful response replaces the list instead of
     * appending to it.
     */
    int mPage = 0;

    /**
     * The sort and category selection fields are package-private, so other classes in this
     * package, such as the listeners and the loader built with this activity, can read and change
     * them.
     */
    int orderPosition = 0; //排序的item
    int orderType = 1; //排序方式，默认1
    String stypeId = "";//最小的类型Id
    String oneStypeId = "";
    String twoStypeId = "";
    /**
     * Category ids taken from intent.parentId: the top-level id and, when two ids are given, the
     * sub-category id. 0 means none was given.
     */
    private int index_type_id;
    private int index_type_item_id;
    private String typeTitle = TYPE_ALL_TITLE;
    private int[] parentIds = null;

    /**
     * 切换并change左侧的title
     */
    private void changeTitle() {
        // Searches the top-level entries for index_type_id, then searches that entry's sub list
        // for index_type_item_id. The labeled break leaves both loops on the first sub match. For
        // parentIds {3, 7}, entity "3" sets oneStypeId to "3", then sub "7" sets stypeId to "7"
        // and takes that sub-category's title. With only {3}, index_type_item_id stays 0, so the
        // entity's title is kept and stypeId is left unchanged.
        out:
        for (AppFindProductCategotyEntity mEntity : mProductCategotyList) {
            // Ids are strings, so the int is joined to an empty string before comparing. An unset
            // id compares as "0", which never matches the all-categories entry, whose id is "".
            if (mEntity.id.equals(index_type_id + "")) {
                oneStypeId = index_type_id + "";
                typeTitle = mEntity.title;
                for (ProductCategotySub mSubEntity : mEntity.sub) {
                    if (index_type_item_id > 0) {
                        if (mSubEntity.id.equals(index_type_item_id + "")) {
                            typeTitle = mSubEntity.title;//直接显示子类型
                            oneStypeId = mEntity.id;
                            stypeId = mSubEntity.id;
                            break out;
                        }
                    }
                }
            }

        }
        shopTypeItem.setText(typeTitle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_integral_shoppingmall_main);
    }

    @Override
    public void initData() {
        super.initData();
        mTitleBar = TitleBarFactory.createMallBar(IntegralShoppingMallActivity.this);


        Bundle bundle = getIntent().getExtras();
        // The intent selection is used only when intent.showtype is 0, which is the default.
        // Arrays whose length is not one or two are ignored and leave both ids at 0.
        parentIds = bundle.getIntArray("intent.parentId");
        int showOwn = bundle.getInt("intent.showtype", 0);
        if (parentIds != null && showOwn == 0) {
            if (parentIds.length == 1) {
                index_type_id = parentIds[0];
            } else if (parentIds.length == 2) {
                index_type_id = parentIds[0];
                index_type_item_id = parentIds[1];
            }
        }

        mProductCategotyList = new ArrayList<AppFindProductCategotyEntity>();
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean != null) {
            // The categories are copied into a new list, so the insertion below changes only this
            // activity's list.
            mProductCategotyList.addAll(resultBean.getmFindProductCategotyList());

            // The title check avoids a second all-categories entry when the source list already
            // starts with one. An empty list gets no entry, so shopTypePopWindow returns early.
            if (!mProductCategotyList.isEmpty() && !TYPE_ALL_TITLE.equals(mProductCategotyList.get(0).title)) {
                AppFindProductCategotyEntity mEntity = new AppFindProductCategotyEntity();
                // An empty id marks the no-filter entry. Its empty sub list gives an empty second
                // column whenever this entry is the default.
                mEntity.id = "";
                mEntity.type = "";
                mEntity.title = TYPE_ALL_TITLE;
                mEntity.parent_id = "";
                mEntity.pic = "http://www.shop.example/images/prod_all.png";
                mEntity.sub = new ArrayList<ProductCategotySub>();
                mProductCategotyList.add(0, mEntity);
            }
        }
        mFindProdList = new ArrayList<FindProdListBean>();

        // Must run after the category list is built, because changeTitle searches it. The label is
        // set before any data arrives.
        changeTitle();
        // The sort label starts from orderType 1, resolved through IntegralBySort.
        shopSoftItem.setText(IntegralBySort.fromOrder(orderType).getLabel());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter starts bound to the grid, matching changeMode 1. Because mFindProdList is
        // shared, later responses appear through notifyDataSetChanged.
        mProductListAdapter = new FindProdAdapter(mContext, findInfoGv, mFindProdList, changeMode,0);
        findInfoGv.setAdapter(mProductListAdapter);

        // Both refresh views report to this activity, so refresh gestures act the same whichever
        // view is visible.
        mPullToRefreshGrid.setOnHeaderRefreshListener(this);
        mPullToRefreshGrid.setOnFooterRefreshListener(this);
        mPullToRefreshList.setOnHeaderRefreshListener(this);
        mPullToRefreshList.setOnFooterRefreshListener(this);

        findInfoGv.setOnItemClickListener(this);
        findInfoLv.setOnItemClickListener(this);
        // The first load uses mPage 0. dispatchNetResponse dismisses the progress dialog.
        showProgressDialog();
        loadData();

    }

    /**
     * 积分列表展示排行方式PopWindow
     */
    private void conditionPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);
        // Anchored below the gray title line. The shade area below the list gets a
        // PopupDismissClickListener holding this popup.
        popupWindow.showAsDropDown(shopTitleLl);
        // 实例化弹窗布局
        LinearLayout itemListParent = (LinearLayout) contentView.findViewById(R.id.item_list_parent);
        //popWindow的黑影
        LinearLayout popwindowShadow = (LinearLayout) contentView.findViewById(R.id.shadeow_ll);
        popwindowShadow.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        //找到list,设置数据源，设置监听器
        final ListView list = (ListView) contentView.findViewById(R.id.item_list);
        // orderPosition tells the adapter which sort label is the current one.
        ConditionAdapter adapter = new ConditionAdapter(mContext, IntegralBySort.getLabels(), orderPosition);
        list.setAdapter(adapter);

        itemListParent.startAnimation(TranslateAnimations.createDropInAnimation(500L));
        list.setOnItemClickListener(new IntegralSortItemClickListener(this, adapter, popupWindow));
    }

    /**
     * Pull-down always restarts from page 0, so its response clears the list before adding items.
     */
    final void onPullToDownRefresh() {
        mPage = 0;
        loadData();
    }

    private void onPullToUpRefresh() {
        // A page with fewer than 10 items is taken as the last one, so pull-up sends no request.
        // After a 10-item page, mPage goes from 0 to 1 and a load starts. After a 7-item page,
        // nothing loads.
        if (mProductListSize == 10) {
            mPage++;
        } else {
            return;
        }
        loadData();
    }

    /**
     * 启动线程调用数据
     */
    private void loadData() {
        // Each call starts a new thread. Results come back through dispatchNetResponse.
        new Thread(new IntegralProductLoader(this)).start();
    }

    /**
     * 商品种类页面PopWindow
     */
    private void shopTypePopWindow() {
        // With no categories there is nothing to show. This check also keeps the get(0) calls
        // below in range.
        if (mProductCategotyList.isEmpty()) return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_type, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);
        popupWindow.showAsDropDown(shopTitleLl);
        //找到list,设置数据源，设置监听器
        final ListView typeItem1List = (ListView) contentView.findViewById(R.id.type_item_1);
        final ListView typeItem2List = (ListView) contentView.findViewById(R.id.type_item_2);


        // oneStypeId marks the currently selected top-level row.
        ProductTypeAdapter adapter = new ProductTypeAdapter(mContext ,mProductCategotyList ,oneStypeId);
        typeItem1List.setAdapter(adapter);

        //定义参数，控制item2的布局
        subList = new ArrayList<ProductCategotySub>();
        boolean seclectDefault = false;
        // The second column lists the sub-categories of the selected top-level id. It falls back
        // to the first entry's sub list when no id is set or none matches.
        if (!oneStypeId.isEmpty()) {
            if (mProductCategotyList.size() > 0) {
                for (int i = 0; i < mProductCategotyList.size(); i++) {
                    //如果一级条目ID和扩展属性相等，就加这个条目下子类型到分类中
                    if (mProductCategotyList.get(i).id.equals(oneStypeId)) {
                        subList.addAll(mProductCategotyList.get(i).sub);
                        seclectDefault = true;
                        break;
                    }
                }

                if (!seclectDefault) subList.addAll(mProductCategotyList.get(0).sub);
            }
        } else {
            subList.addAll(mProductCategotyList.get(0).sub);
        }
        final CommodityTypeAdapter mCommodityAdapter = new CommodityTypeAdapter(mContext, subList);
        typeItem2List.setAdapter(mCommodityAdapter);

        // 第一个listView的监听器，用于控制第二个listView的数据变化
        typeItem1List.setOnItemClickListener(new ProductCategoryItemClickListener(this, adapter, mCommodityAdapter, popupWindow));
        typeItem2List.setOnItemClickListener(new ShopCategoryItemClickListener(this, popupWindow));

        //两listView的父布局
        LinearLayout contentParentLl = (LinearLayout) contentView.findViewById(R.id.content_parent_ll);
        LinearLayout shopTypeLl = (LinearLayout) contentView.findViewById(R.id.shop_type_ll);
        shopTypeLl.setOnClickListener(new PopupDismissClickListener(this, popupWindow));

        // The panel is gray when there are more top-level rows than sub rows under the first
        // entry, and white otherwise.
        if (mProductCategotyList.size() > mProductCategotyList.get(0).sub.size()) {
            contentParentLl.setBackgroundColor(getResources().getColor(R.color.gray_e8));
        } else {
            contentParentLl.setBackgroundColor(Color.WHITE);//白色
        }

        // More than 8 rows in either column limits the panel to half the screen height plus 20
        // pixels, so a height of 1920 gives 980. Otherwise the layout's own height is kept.
        if (mProductCategotyList.size() > 8 || mProductCategotyList.get(0).sub.size() > 8) {
            int height = mAppcation.screenHeight / 2 + 20;
            contentParentLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        contentParentLl.startAnimation(TranslateAnimations.createDropInAnimation(500L));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.shop_type_rl:
                shopTypePopWindow();
                break;
            case R.id.shop_soft_rl:
                conditionPopWindow();
                break;
            case R.id.shop_list_change:
                // Switches views and recreates the adapter for the view now shown. It reuses
                // mFindProdList, so no reload is needed.
                if (mPullToRefreshList.getVisibility() == View.VISIBLE) {
                    mPullToRefreshList.setVisibility(View.GONE);
                    mPullToRefreshGrid.setVisibility(View.VISIBLE);
                    changeMode = 1;
                    mProductListAdapter = new FindProdAdapter(mContext, findInfoGv, mFindProdList, changeMode, 0);
                    findInfoGv.setAdapter(mProductListAdapter);
                } else {
                    mPullToRefreshGrid.setVisibility(View.GONE);
                    mPullToRefreshList.setVisibility(View.VISIBLE);
                    changeMode = 2;
                    mProductListAdapter = new FindProdAdapter(mContext, findInfoLv, mFindProdList, changeMode, 0);
                    findInfoLv.setAdapter(mProductListAdapter);
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String activityTag, int flag, String responseString, Object responseObj) {
        cancelProgressDialog();
        switch (flag) {
            // Only this response flag is handled. Other flags only cancel the progress dialog.
            case 4128:
                cancelProgressDialog();
                // Tag "500" carries the product list. Any other tag is handled as a failed load.
                if ("500".equals(activityTag)) {
                    List<FindProdListBean> mEntity = (List<FindProdListBean>) responseObj;
                    mProductListSize = mEntity.size();
                    // The list is cleared only for page 0, before adding, so a pull-down replaces
                    // the data and later pages append to it.
                    if (mPage == 0) mFindProdList.clear();
                    if (mProductListSize == 10) {
                            /*若本次加载达到10条则可以设置上拉刷新；
                             * 不满10条，则无法上拉刷新
                             */
                        mPullToRefreshGrid.setPullLoadEnabled(true);
                        mPullToRefreshList.setPullLoadEnabled(true);
                    } else {
                        mPullToRefreshGrid.setPullLoadEnabled(false);
                        mPullToRefreshList.setPullLoadEnabled(false);
                    }
                    // Completes the refresh on the view in use: the pull-down state for page 0,
                    // and the pull-up state for later pages.
                    if(changeMode == 1){
                        if (mPage == 0) {
                            mPullToRefreshGrid.onPullDownRefreshComplete();
                        } else {
                            mPullToRefreshGrid.onPullUpRefreshComplete();
                        }
                    }else {
                        if (mPage == 0) {
                            mPullToRefreshList.onPullDownRefreshComplete();
                        } else {
                            mPullToRefreshList.onPullUpRefreshComplete();
                        }
                    }

                    mFindProdList.addAll(mEntity);
                    mProductListAdapter.notifyDataSetChanged();
                } else {
                    PullToRefreshView refreshView = changeMode == 1 ? mPullToRefreshGrid : mPullToRefreshList;
                    if (mPage == 0) {
                        refreshView.onPullDownRefreshComplete();
                    } else {
                        refreshView.onPullUpRefreshComplete();
                        // A failed later page moves mPage back, so the next pull-up asks for the
                        // same page again.
                        mPage--;
                    }
                    ViewInject.toast(getString(R.string.exception_find_good_data_get_fail) );
                }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle mBundle = new Bundle();
        // position indexes the shared list, which is valid for both grid and list. come_in is
        // passed as jifen_come along with the product id.
        mBundle.putString("prod_id_key", mFindProdList.get(position).id);
        mBundle.putString("come_in", "jifen_come");
        showActivity(mActivity, ProdDetailsActivity.class, mBundle);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        onPullToDownRefresh();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        onPullToUpRefresh();
    }

}
