/*
 * Shows one takeaway shop's menu as a category ListView beside a product RecyclerView, with a
 * bottom cart bar, and keeps the cart as counts on the product beans, persisted through
 * TakeawayShopcartDB. The shop bean comes from the fragment arguments; initWidget requests the
 * product list, and dispatchNetResponse passes it to setData, which restores saved counts,
 * flattens the categories into one product list and caches header indexes and pixel offsets. Add
 * and remove clicks change a bean's count, refresh the adapters, persist the bean and recompute
 * totals, which setShopcartView renders. Every cart change and checkout first checks that the shop
 * is open, and checkout also needs a stored login.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.ShopCartPopAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.ShopCategoryAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.ShopMenuAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayCommitOrderEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopCartEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdListBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.widget.decoration.ColorDividerDecoration;
import com.ralnevio.zhihuijia.widget.decoration.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外卖店铺菜单页面
 */
public class TakeAwayShopMenuFragment extends BaseFragment {
    /**
     * Argument key under which the caller must put a serializable TakeAwayOutShopBean;
     * inflaterView reads it, and later methods dereference shopBean without a null check.
     */
    public static final String KEY_SHOP_OBJ = "KEY_SHOP_OBJ";
    /**
     * 购物车红点view
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    private TextView totalShopcartCountView;// 购物车总数
    /**
     * 店铺详情的bean对象
     */
    TakeAwayOutShopBean shopBean;
    /**
     * Shows the cart total from setShopcartView, formatted with the public_currency string.
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_totalprice)
    private TextView totalPriceView;// 购物车总价
    /**
     * Click binding is declared here, but setShopcartView attaches or removes the listener
     * depending on whether the order minimum has been reached.
     */
    @BindView(click = true, id = R.id.takeaway_shopmenu_bottommenu_ok)
    private TextView okView;// 结算按钮
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_start)
    private TextView startView;// 起送价
    /**
     * Its click listener is set only while the cart count is above zero, so the cart popup cannot
     * be opened for an empty cart from this view.
     */
    @BindView(click = true, id = R.id.takeaway_shopmenu_bottommenu_shopcart_ly)
    RelativeLayout mShopCartLy;
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart)
    private ImageView mShopcartView;// 购物车
    /**
     * 购物车list
     */
    PopupWindow popupWindow;
    /**
     * Rebuilt on every call to showMenuDetailPopWindow; the field keeps the latest window so its
     * close listener can reach it.
     */
    PopupWindow detailPopupWindow;
    /**
     * Rebuilt on every call to showMenuNoticePopWindow, as with detailPopupWindow.
     */
    PopupWindow noticePopupWindow;
    /**
     * 主内容区域
     */
    @BindView(id = R.id.takeaway_shopmenu_contaier_contentlistview)
    RecyclerView mContentListView;
    /**
     * Subtracted from a header's absolute offset in scrollToPositionWidthContent, so it has to
     * track the content list's current scrolled distance for category taps to land on the right
     * header.
     */
    int scollDy;
    /**
     * 底部购物车精简list
     */
    ShopCartPopAdapter popListAdater;
    /**
     * 菜单内容部分
     */
    private ShopMenuAdapter adapter;
    /**
     * Two-element coordinate buffer allocated once in initData; it is set up before any path
     * animation can run.
     */
    float[] mCurrentPosition;
    /**
     * 整个外层的主体布局
     */
    @BindView(id = R.id.takeaway_shopmenu_contaier_main)
    private LinearLayout contaierMainLayout;
    /**
     * 店铺下班的提示view
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_tip)
    private LinearLayout shopOvertipView;
    /**
     * 底部menu外层
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu)
    private FrameLayout bottomMainLy;
    /**
     * 底部菜单布局
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_show)
    private RelativeLayout bottomBarLy;
    /**
     * Tapping this tip row opens the notice popup through widgetClick.
     */
    @BindView(click = true, id = R.id.takeaway_shopmenu_tip_ly)
    private LinearLayout tipLyView;
    @BindView(id = R.id.takeaway_shopmenu_tip_txt)
    private TextView tipView;
    /**
     * Initial value -1; no method here reads or writes it.
     */
    int startStatu = -1;
    /**
     * 缓存商品位置对应的分类位置，右侧内容滚动时同步左侧分类
     */
    private Map<String, Integer> pTopCMap = new HashMap<>();
    /**
     * 分类列表的主listview
     */
    @BindView(id = R.id.takeaway_shopmenu_contaier_headerlistview)
    private ListView mCategroyListView;
    /**
     * 菜单分类对应的adapter
     */
    private ShopCategoryAdapter categoryListAdater;
    /**
     * 整个主界面
     */
    @BindView(id = R.id.takeaway_shopmenu_main)
    RelativeLayout mainLy;
    /**
     * 缓存菜单位置的map
     */
    private Map<String, Integer> pmap = new HashMap<>();
    /**
     * 缓存头部菜单位置的map
     */
    private Map<String, Integer> headerMmap = new HashMap<>();
    /**
     * 缺省布局
     */
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;
    /**
     * 图片加载
     */
    private ImageLoader bpmanager = new ImageLoader();
    /**
     * 购物车红点的贝塞尔曲线
     */
    private Path mPath;
    /**
     * 路径测量对象
     */
    PathMeasure mPathMeasure;
    /**
     * 下单成功广播接收器
     */
    private final BroadcastReceiver msgReceiver = new ShopCartClearReceiver(this);
    /**
     * 过滤器对象
     */
    private IntentFilter intentFilter;
    /**
     * 登录实体对象
     */
    private LoginBean mLoginBean;
    /**
     * fragment底部购物车按钮所在区域
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu)
    private FrameLayout mBottomLy;
    /**
     * 清空所有的购物车
     */
    final void clearMainShopcart() {
        // Only the in-memory counts are reset here; the saved cart rows are not touched, deleteAll
        // handles those separately.
        List<TakeawayShopProdBean> list = adapter.getProducts();
        for (TakeawayShopProdBean shopProdBean : list) {
            shopProdBean.setShopcartCount(0);
        }
        // The category adapter is created only in setData, so its items can be null before data
        // arrives; the null check covers that case.
        List<TakeawayShopProdListBean> list2 = categoryListAdater.getItems();
        if (list2 != null) {
            for (TakeawayShopProdListBean shopProdBean : list2) {
                shopProdBean.setShopCartNum(0);
            }
        }
        categoryListAdater.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Passing zeros redraws the bottom bar as empty: badge hidden, total shown as zero and,
        // when least_money is above zero, the checkout button greyed out.
        setShopcartView(0, 0);
    }
    /**
     * 删除购物车的某个商品
     *
     * @param prodbean
     */
    private void deleteFromShopcart(TakeawayShopProdBean prodbean) {
        // A product leaves the cart only when its count drops to zero; one tap removes one unit.
        int count = prodbean.getShopcartCount();
        if (count > 0) {
            prodbean.setShopcartCount(count - 1);
            adapter.notifyDataSetChanged();
            // popListAdater exists only after the cart popup has been opened once, so a removal
            // from the menu list before then just recomputes the totals.
            if (popListAdater != null) {
                // The local count is brought in line with the value just stored on the bean, so
                // the zero test below sees the new count.
                count--;
                if (count <= 0) {
                    popListAdater.getItems().remove(prodbean);
                    popListAdater.notifyDataSetChanged();
                    // Once the last product leaves the popup list the popup is dismissed, which
                    // leaves no empty cart list on screen.
                    if (popListAdater.getItems().isEmpty() && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                popListAdater.notifyDataSetChanged();
                caluteShopcartCount();
            } else {
                caluteShopcartCount();

            }
        } else {
            // A bean already at zero is taken off the popup list instead of going negative.
            popListAdater.getItems().remove(prodbean);
            popListAdater.notifyDataSetChanged();
        }
        // 保存or更新数据库
        saveOrUpdateToLocal(prodbean);
    }
    /**
     * 添加购物车
     *
     * @param prodbean （最后在右边那列数据如果点击的是列表的话，v有值，如果是popwindow的自定义列表，则为null）
     * @param v        点击的view
     */
    final void addToShopcart(TakeawayShopProdBean prodbean, View v) {
        // v tells the two callers apart: menu-list taps pass the tapped view and get the
        // flying-badge animation, popup-list taps pass null and get an immediate total refresh.
        if (prodbean != null) {

            // The count lives on the shared bean, so the menu adapter and the popup adapter both
            // show the new value after their notify calls.
            prodbean.setShopcartCount(prodbean.getShopcartCount() + 1);
            adapter.notifyDataSetChanged();
            if (popListAdater != null) {
                popListAdater.notifyDataSetChanged();
            }
            if (v != null) {
                // On this branch caluteShopcartCount is not called here; the badge is added to
                // mainLy and handed to startPathAnim with a 500 ms duration.
                View moveView = createMoveView();
                mainLy.addView(moveView);
                // 做一个动画
                startPathAnim(v, 500, moveView);
            } else {
                caluteShopcartCount();
            }
        }
        // 保存or更新数据库
        saveOrUpdateToLocal(prodbean);
    }
    /**
     * 抛物线view（购物车红点view）
     *
     * @return
     */
    private View createMoveView() {
        // Built with the application context and RelativeLayout params because it is added to
        // mainLy, a RelativeLayout, as a temporary overlay.
        TextView mTextView = new TextView(BaseApplication.getInstance());
        // Both sides are 20 dp converted to pixels, giving a square badge.
        int tempshopcartNumWidth = DensityUtils.dpToPx(mContext,
                20);
        int tempshopcartNumHeight = DensityUtils.dpToPx(mContext,
                20);
        LayoutParams params = new LayoutParams(
                tempshopcartNumWidth, tempshopcartNumHeight);
        mTextView.setLayoutParams(params);
        mTextView.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        return mTextView;
    }
    /**
     * 计算购物车下总价
     */
    final void caluteShopcartCount() {
        // Rebuilds every total from scratch by scanning all products, so it stays correct after
        // any mix of adds, removes and clears.
        int totalcount = 0;
        float totalprice = 0;
        Map<String, Integer> countmap = new HashMap<>();
        List<TakeawayShopProdBean> list = adapter.getProducts();
        int tempcount = 0;
        for (TakeawayShopProdBean shopProdBean : list) {
            tempcount = shopProdBean.getShopcartCount();
            totalcount += tempcount;
            // A value from getC() that Float.parseFloat rejects is skipped for the price only; its
            // count still goes into totalcount and the category count. Example: two units at
            // "12.5" add 25.0, two units at a non-numeric value add nothing.
            try {
                totalprice += shopProdBean.getShopcartCount()
                        * Float.parseFloat(shopProdBean.getC());
            } catch (Exception e) {
            }
            // Counts are grouped by category id as a string so they can be matched against getI()
            // of each category bean below.
            String categoryId = String.valueOf(shopProdBean.getCategoryId());
            // Example: products with counts 2 and 1 in category 7 leave countmap "7" mapped to 3,
            // and that category row then shows 3.
            int temp = 0;
            if (countmap.containsKey(categoryId)) {
                temp = countmap.get(categoryId);
            }
            countmap.put(categoryId, temp + shopProdBean.getShopcartCount());
        }
        List<TakeawayShopProdListBean> list2 = categoryListAdater.getItems();
        if (list2 != null) {
            for (TakeawayShopProdListBean shopProdBean : list2) {
                String categoryId = String.valueOf(shopProdBean.getI());
                // Categories with no counted products, including empty ones, are reset to 0 so
                // stale numbers from earlier edits do not remain.
                if (countmap.containsKey(categoryId)) {
                    shopProdBean.setShopCartNum(countmap.get(categoryId));
                } else {
                    shopProdBean.setShopCartNum(0);
                }
            }
        }
        categoryListAdater.notifyDataSetChanged();
        setShopcartView(totalcount, totalprice);
    }
    @Override
    protected View inflaterView(LayoutInflater arg0, ViewGroup arg1,
                                Bundle arg2) {
        // The shop bean is read here, before initWidget, which needs shopBean.notice and
        // shopBean.id.
        View view = arg0.inflate(R.layout.fragment_takeaway_shopmenu, arg1,
                false);
        shopBean = (TakeAwayOutShopBean) getArguments().getSerializable(
                KEY_SHOP_OBJ);
        return view;
    }
    @Override
    protected void initData() {
        // 初始化曲线中点视图位置坐标缓存
        initpath();
        // 初始化intentFilter
        initFilter();
    }
    @Override
    protected void initWidget(View arg0) {
        super.initWidget(arg0);
        // Draws the bar with zero totals first, so the open or closed state shows before the menu
        // request returns.
        setShopcartView(0, 0);
        tipView.setText("下单必读: " + shopBean.notice);
        // The shop id is sent as a string; the response arrives in dispatchNetResponse under
        // request code 5633.
        getData(String.valueOf(shopBean.id));
    }
    @Override
    protected void registerBroadcast() {
        super.registerBroadcast();
        // Registers with the filter from initFilter; msgReceiver is a final field, so the same
        // instance is passed to unregisterReceiver below.
        mContext.registerReceiver(msgReceiver, intentFilter);
    }
    @Override
    protected void unRegisterBroadcast() {
        super.unRegisterBroadcast();
        mContext.unregisterReceiver(msgReceiver);
    }
    @Override
    protected void widgetClick(View v) {
        // Menu-list rows and cart-popup rows share this handler; each clickable view carries its
        // TakeawayShopProdBean as its tag.
        switch (v.getId()) {
            case R.id.takeaway_shopmenu_listcontent_item_main:
                // 点击显示菜单详情的弹窗
                showMenuDetailPopWindow((TakeawayShopProdBean) v.getTag());
                break;
            case R.id.takeaway_shopmenu_listcontent_item_addicon:
                // 添加到购物车，先判断店铺是否打烊
                if (!isoverwithshop()) {
                    addToShopcart((TakeawayShopProdBean) v.getTag(), v);
                }
                break;
            case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                // 从购物车删除
                if (!isoverwithshop()) {
                    deleteFromShopcart((TakeawayShopProdBean) v.getTag());
                }
                break;
            case R.id.takeaway_shopmenu_bottommenu_shopcart_ly:
                // 显示购物车弹窗
                showShopCartListPopWindow();
                break;
            case R.id.takeaway_shopmenu_bottommenu_ok:
                // 选好了，去结算
                if (!isoverwithshop()) {
                    // The login check runs only when the shop is open; without a stored login it
                    // opens LoginActivity and stops here.
                    if (!isLogined())
                        return;
                    gotoShowOrder();
                }
                break;
            case R.id.takeaway_shopcart_poplist_item_addicon:
                // 添加购物车，先判断店铺是否打烊
                if (!isoverwithshop()) {
                    addToShopcart((TakeawayShopProdBean) v.getTag(), null);
                }
                break;
            case R.id.takeaway_shopcart_poplist_item_reduceicon:
                // 减购物车，先判断店铺是否打烊
                if (!isoverwithshop()) {
                    deleteFromShopcart((TakeawayShopProdBean) v.getTag());
                }
                break;
            case R.id.takeaway_shopmenu_tip_ly:
                showMenuNoticePopWindow();
                break;
        }
    }
    @Override
    protected void dispatchNetResponse(String code, final int what, final String msg,
                                       Object returnObject) {
        // The progress dialog started in getData is closed before the response is checked, on
        // every path.
        cancelProgressDialog();
        switch (what) {
            case 5633:
                // Only code "500" is handled as a list result here; any other code shows the
                // returned object as toast text, and a null object shows nothing.
                if ("500".equals(code)) {
                    if (returnObject != null) {
                        List<TakeawayShopProdListBean> list = (List<TakeawayShopProdListBean>) returnObject;
                        setData(list);
                    } else {
                        // A null result still goes to setData, which shows the empty layout
                        // instead of the menu.
                        setData(null);
                    }
                } else {
                    if (returnObject != null) {
                        ViewInject.toast(String.valueOf(returnObject));
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * 初始化贝塞尔曲线中点视图的坐标
     */
    private void initpath() {
        mCurrentPosition = new float[2];
    }
    /**
     * 初始化广播接收器的过滤器
     */
    private void initFilter() {
        intentFilter = new IntentFilter();
        // Only this action string is accepted; a matching broadcast reaches ShopCartClearReceiver.
        intentFilter.addAction("com.ralnevio.zhihuijia.takeaway.ordersuccess.broadcast");
    }
    /**
     * 获取店铺菜单详情
     *
     * @param shopId
     */
    private void getData(String shopId) {
        showProgressDialog();
        TakeAwayRequestHelper.getTakeawayShopprodList(this, shopId);
    }
    /**
     * 设置列表数据
     *
     * @param list 分类特色list数据
     */
    private void setData(List<TakeawayShopProdListBean> list) {
        // An empty or null category list hides the menu and bottom bar and shows the empty layout
        // with error type 5.
        if (list == null || list.isEmpty()) {
            contaierMainLayout.setVisibility(View.GONE);
            bottomMainLy.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(5, "该商家暂无提供商品!");
            return;
        }
        contaierMainLayout.setVisibility(View.VISIBLE);
        bottomMainLy.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        // 从数据库获取购物车
        List<TakeawayShopCartEntity> shopCartEntities = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        // 重新设置数据对象，用作缓存
        List<TakeawayShopProdBean> prolist = new ArrayList<TakeawayShopProdBean>();
        // count1 is the category index and rises for empty categories too, so it matches the row
        // index in the category ListView; count2 is the index of a product in the flattened list.
        int count1 = 0;
        int count2 = 0;
        int position = 0;
        for (TakeawayShopProdListBean shopProdListBean : list) {
            // The first category starts selected whatever its content.
            if (position == 0) {
                shopProdListBean.setIsselect(true);
            }
            position++;
            List<TakeawayShopProdBean> list1 = shopProdListBean.getP();
            if (list1 == null || list1.isEmpty()) {
                count1++;
                continue;
            }
            int position2 = 0;
            for (TakeawayShopProdBean shopProdBean : list1) {
                // Saved counts are restored by matching the saved product id to getI(); if several
                // saved rows match, the last one in query order wins.
                if (shopCartEntities != null) {
                    for (TakeawayShopCartEntity shopCartEntity : shopCartEntities) {
                        if (shopCartEntity.getProdId().equals(shopProdBean.getI())) {
                            shopProdBean.setShopcartCount(shopCartEntity
                                    .getShopCarCount());
                        }
                    }
                }
                // 临时存储分类name
                shopProdBean.setCategoryName(shopProdListBean.getN());
                shopProdBean.setCategoryId(shopProdListBean.getI());
                // Every product of a category stores that category's product count.
                shopProdBean.setCount(list1.size());
                // The first product of each category is marked as a header and recorded in
                // pTopCMap. Example: categories A with 2 products, B empty, C with 3 give products
                // 0 to 4 and entries "0" to 0 and "2" to 2, since B still took index 1.
                if (position2 == 0) {
                    shopProdBean.setIsheader(true);
                    pTopCMap.put(String.valueOf(count2), count1);
                }
                position2++;
                count2++;
                prolist.add(shopProdBean);
            }
            count1++;
        }
        // The adapter gets the flattened list, and later cart methods scan the same bean objects
        // through getProducts.
        adapter = new ShopMenuAdapter(mContext, prolist);
        adapter.setItemClickListener(this);
        mContentListView.setAdapter(adapter);
        categoryListAdater = new ShopCategoryAdapter(mCategroyListView, list);
        mCategroyListView.setAdapter(categoryListAdater);
        // 处理条目的一些装饰类
        mContentListView.setHasFixedSize(true);// 设置固定宽高

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mContentListView.setLayoutManager(layoutManager);

        ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
        decoration.setColor(mContext.getResources().getColor(R.color.gray_c7));
        mContentListView.addItemDecoration(decoration);
        // The header decoration is inserted at index 1, after the divider added above.
        mContentListView.addItemDecoration(new HeaderItemDecoration(adapter), 1);//区头装饰器

        // Position caches are built once, right after the adapter is attached, because the method
        // reads the adapter back from the RecyclerView.
        this.setListViewHeightBasedOnChildren(mContentListView);//计算各种位置
        mCategroyListView.setOnItemClickListener(new CategoryItemClickListener(this));
        // Totals are computed after the saved counts were restored, so the bar and category badges
        // reflect the persisted cart at once.
        caluteShopcartCount();

        //滚动监听
        mContentListView.addOnScrollListener(new MenuContentScrollListener(this));
    }
    /**
     * Fills pmap and headerMmap with pixel offsets by measuring a fresh holder for every row
     * instead of reading laid-out views.
     */
    public void setListViewHeightBasedOnChildren(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        ShopMenuAdapter adapter = (ShopMenuAdapter) recyclerView.getAdapter();
        int categoryPosition = 0;//分类位置
        int mLastPosition = 0;
        if (adapter == null) {
            return;
        }
        // Example with headers measuring 30 px and products 80 px: product 0 stores header offset
        // 0 for its category, then its own offset 31; product 1 gets 112. Each product adds one
        // extra pixel besides its height.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getProduct(i).isheader()) {
                RecyclerView.ViewHolder componentViewHolder = adapter.createCategoryHolder(recyclerView);
                // measure(0, 0) passes MeasureSpec UNSPECIFIED in both directions, so heights are
                // the views' natural sizes, not sizes limited by the list.
                componentViewHolder.itemView.measure(0, 0);
                // The key comes from pTopCMap, so headerMmap is keyed by category row index; the
                // two maps must be built from the same product order.
                headerMmap.put(String.valueOf(pTopCMap.get(String.valueOf(i))), mLastPosition);
                categoryPosition++;
                mLastPosition += componentViewHolder.itemView.getMeasuredHeight();
            }
            mLastPosition++;
            RecyclerView.ViewHolder productViewHolder = adapter.createProductHolder(recyclerView, i);
            productViewHolder.itemView.measure(0, 0);
            pmap.put(String.valueOf(i), mLastPosition);
            mLastPosition += productViewHolder.itemView.getMeasuredHeight();
        }
    }
    private void gotoShowOrder() {
        // Only products with a positive count go into the order; each becomes a TakeAwaySubEntity
        // carrying name, count as text, the getC() value and a numeric id.
        Intent intent = new Intent(mContext, TakeAwayCommitOrderActivity.class);
        TakeAwayCommitOrderEntity entity = new TakeAwayCommitOrderEntity();
        entity.shopInfoBean = shopBean;
        List<TakeAwaySubEntity> prolist = new ArrayList<TakeAwaySubEntity>();
        // 判断主购物车列表是否为空
        List<TakeawayShopProdBean> prodlist = adapter.getProducts();
        List<TakeawayShopProdBean> prodlist2 = new ArrayList<TakeawayShopProdBean>();
        for (TakeawayShopProdBean shopProdBean : prodlist) {
            if (shopProdBean.getShopcartCount() <= 0) {
                continue;
            }
            prodlist2.add(shopProdBean);
            TakeAwaySubEntity takeawaySubEntity0 = new TakeAwaySubEntity();
            takeawaySubEntity0.goods_name = shopProdBean.getN();
            takeawaySubEntity0.goods_number = shopProdBean
                    .getShopcartCount() + "";
            takeawaySubEntity0.goods_price = shopProdBean.getC();
            // Integer.valueOf throws NumberFormatException if getI() is not a decimal integer.
            takeawaySubEntity0.goods_id = Integer.valueOf(shopProdBean.getI());
            prolist.add(takeawaySubEntity0);
        }
        // A cart with no counted products stops here with a toast, and no activity is started.
        if (prolist.isEmpty()) {
            ViewInject.toast("请至少选择一件商品");
            return;
        }
        entity.buySubList = prolist;
        // The order entity is passed whole under the "order_info_show" extra with the shop bean
        // attached.
        intent.putExtra("order_info_show", entity);
        mContext.startActivity(intent);
    }
    /**
     * 显示菜单通知公告
     */
    private void showMenuNoticePopWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.takeaway_shopmenu_notice_popwindow, null);
        // Full-screen focusable popup; setting a background drawable lets outside touches and the
        // back key dismiss it on older platforms.
        noticePopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        noticePopupWindow.setFocusable(true);
        noticePopupWindow.setOutsideTouchable(true);
        noticePopupWindow.update();
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ImageView closeView = (ImageView) view
                .findViewById(R.id.takeaway_shopmenunotice_pop_close);
        TextView reduceView = (TextView) view
                .findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
        TextView returnView = (TextView) view
                .findViewById(R.id.takeaway_shopmenunotice_pop_return);
        TextView giveView = (TextView) view
                .findViewById(R.id.takeaway_shopmenunotice_pop_give);
        TextView noticeView = (TextView) view.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);
        View reducelayout = view.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
        View returnlayout = view.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
        View givelayout = view.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);
        // Each offer section is hidden when its list is null or empty, so the tip builders below
        // only run on non-empty lists.
        if (shopBean.deduct == null || shopBean.deduct.isEmpty()) {
            reducelayout.setVisibility(View.GONE);
        } else {
            reducelayout.setVisibility(View.VISIBLE);
            reduceView.setText(getReduceTip());
        }
        if (shopBean.giveEntity == null || shopBean.giveEntity.isEmpty()) {
            givelayout.setVisibility(View.GONE);
        } else {
            givelayout.setVisibility(View.VISIBLE);
            giveView.setText(getGiveTip());
        }
        if (shopBean.returnEntity == null || shopBean.returnEntity.isEmpty()) {
            returnlayout.setVisibility(View.GONE);
        } else {
            returnlayout.setVisibility(View.VISIBLE);
            returnView.setText(getRetunTip());
        }
        if (StringUtils.isEmpty(shopBean.notice)) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(shopBean.notice);
        }
        closeView.setOnClickListener(new PopupNoticeDismissListener(this));
        noticePopupWindow.showAtLocation(mainLy, Gravity.CENTER, 0, 0);
    }

    private String getRetunTip() {
        // Builds one line per return rule, with the cost, the amount returned and the cap, each
        // passed through trimTrailingZero; rules are joined by commas with none after the last.
        StringBuffer stringBuffer = new StringBuffer();
        List<TakeAwayOutShopBean.ReturnEntity> returnEntities = shopBean.returnEntity;
        int count0 = 0;
        for (TakeAwayOutShopBean.ReturnEntity returnEntity : returnEntities) {
            stringBuffer.append("每满¥" + NumberUtils.trimTrailingZero(String.valueOf(returnEntity.cost)) + "返¥" + NumberUtils.trimTrailingZero(String.valueOf(returnEntity.money)) + "," + "¥" + NumberUtils.trimTrailingZero(String.valueOf(returnEntity.max_money)) + "封顶");
            // The separator is skipped only for the index equal to size minus one, so two rules
            // give exactly one added comma between them.
            if (count0 != returnEntities.size() - 1) {
                stringBuffer.append(",");
            }
            count0++;
        }
        return stringBuffer.toString();
    }
    private String getGiveTip() {
        // Each gift rule becomes a threshold, the gift name and its count, in list order and
        // comma-separated.
        StringBuffer stringBuffer = new StringBuffer();
        List<TakeAwayOutShopBean.GiveEntity> giveEntities = shopBean.giveEntity;
        int count0 = 0;
        for (TakeAwayOutShopBean.GiveEntity giveEntity : giveEntities) {
            stringBuffer.append("满" + NumberUtils.trimTrailingZero(String.valueOf(giveEntity.cost)) + "赠送" + giveEntity.name + giveEntity.count + "份");
            if (count0 != giveEntities.size() - 1) {
                stringBuffer.append(",");
            }
            count0++;
        }
        return stringBuffer.toString();
    }

    private String getReduceTip() {
        // Each deduction becomes a threshold and the amount taken off, joined as
        // "满<cost>减<money>,满<cost>减<money>" for two rules.
        StringBuffer stringBuffer = new StringBuffer();
        List<TakeAwayOutShopBean.DeductEntity> deductEntities = shopBean.deduct;
        int count0 = 0;
        for (TakeAwayOutShopBean.DeductEntity deductEntity : deductEntities) {
            stringBuffer.append("满" + NumberUtils.trimTrailingZero(String.valueOf(deductEntity.cost)) + "减" + NumberUtils.trimTrailingZero(String.valueOf(deductEntity.money)));
            if (count0 != deductEntities.size() - 1) {
                stringBuffer.append(",");
            }
            count0++;
        }
        return stringBuffer.toString();
    }
    /**
     * 弹出详情窗口
     *
     * @param prodbean
     */
    private void showMenuDetailPopWindow(TakeawayShopProdBean prodbean) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.takeaway_shopmenu_detail_popwindow, null);
        // Built anew on every tap, like the notice popup, with the same focus and dismissal setup.
        detailPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        detailPopupWindow.setFocusable(true);
        detailPopupWindow.setOutsideTouchable(true);
        detailPopupWindow.update();
        detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ImageView closeView = (ImageView) view
                .findViewById(R.id.takeaway_shopmenudetail_pop_close);
        LinearLayout addLayout = (LinearLayout) view
                .findViewById(R.id.takeaway_shopmenudetail_pop_add);
        TextView nameView = (TextView) view
                .findViewById(R.id.takeaway_shopmenudetail_pop_name);
        TextView priceView = (TextView) view
                .findViewById(R.id.takeaway_shopmenudetail_pop_price);
        ImageView iconView = (ImageView) view
                .findViewById(R.id.takeaway_shopmenudetail_pop_img);
        // The image address is a fixed prefix plus the product's getP() value, passed to
        // bpmanager.
        bpmanager.display(iconView,
                "http://images.shophost.example/" + prodbean.getP());
        nameView.setText(prodbean.getN());
        priceView.setText(String.format(getString(R.string.public_currency),
                prodbean.getC()));
        closeView.setOnClickListener(new DetailPopupDismissClickListener(this));
        // The add button in the detail popup goes through ProductAddClickListener, which receives
        // this fragment and the bean.
        addLayout.setOnClickListener(new ProductAddClickListener(this, prodbean));
        detailPopupWindow.showAtLocation(mainLy, Gravity.CENTER, 0, 0);
    }
    /**
     * 添加菜单到数据库
     *
     * @param prodbean
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean prodbean) {
        if (prodbean == null)
            return;
        // A new entity is built on each call and saveOrUpdate is given the shop id, product id and
        // current count, so repeated taps write the same product again with the new count.
        TakeawayShopCartEntity mEntity = new TakeawayShopCartEntity();
        mEntity.setProdCategoryId(String.valueOf(prodbean.getCategoryId()));
        mEntity.setProdCategoryName(prodbean.getCategoryName());
        mEntity.setProdId(prodbean.getI());
        mEntity.setProdName(prodbean.getN());
        mEntity.setProdPic(prodbean.getP());
        mEntity.setShopId(String.valueOf(shopBean.id));
        mEntity.setShopCarCount(prodbean.getShopcartCount());

        TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(mEntity);
    }
    /**
     * Removes every saved cart row for the given shop id; the in-memory counts are not changed.
     */
    final void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
    }
    /**
     * 购物车点击的时候弹出此窗口
     */
    private void showShopCartListPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.takeaway_shopcartlist_popwindow, null);
        // Popup height is the screen height less 110 dp and the status bar. Example: a 1920 px
        // screen at density 3 with a 72 px status bar gives 1920 - 330 - 72 = 1518 px.
        int orderbar = DensityUtils.dpToPx(mContext, 110.0f);
        int diviheight = DensityUtils.getStatusBarHeight(mContext);
        int popupheight = DensityUtils.getDisplayMetrics(mContext).heightPixels - orderbar
                - diviheight;
        int popupwidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        popupWindow = new PopupWindow(view, popupwidth, popupheight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View mainView = view.findViewById(R.id.takeaway_shopcartlist_pop_main);
        // Tapping the dim area of the popup runs PopupDismissClickListener.
        mainView.setOnClickListener(new PopupDismissClickListener(this));
        ListView listView = (ListView) view
                .findViewById(R.id.takeaway_shopcartList_pop_listview);
        // adapter is null until setData has run with data, so the popup then opens with an empty
        // list.
        List<TakeawayShopProdBean> mainlist = null;
        if (adapter != null) {
            mainlist = adapter.getProducts();
        }
        List<TakeawayShopProdBean> prodlist2 = new ArrayList<TakeawayShopProdBean>();
        if (mainlist != null) {
            for (TakeawayShopProdBean shopProdBean : mainlist) {
                if (shopProdBean.getShopcartCount() > 0) {
                    prodlist2.add(shopProdBean);
                }
            }
        }
        // The popup list holds the same bean objects as the menu, so changes from either list show
        // in both; this replaces the field used by deleteFromShopcart.
        popListAdater = new ShopCartPopAdapter(listView, prodlist2);
        popListAdater.setClickListener(this);
        listView.setAdapter(popListAdater);
        View clearView = view.findViewById(R.id.takeaway_shopcartList_pop_clearall);
        if (prodlist2 == null || prodlist2.isEmpty()) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
        // The clear listener gets the popup's own filtered list, not the full menu.
        clearView.setOnClickListener(new ClearCartClickListener(this, prodlist2));
        LinearLayout secView = (LinearLayout) view.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) secView.getLayoutParams();
        // The inner panel starts a third of the way down the popup; in the 1518 px example that is
        // 506 px.
        params.setMargins(0, popupheight / 3, 0, 0);

        secView.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in));
        // Placed at a y of 50 dp plus the status bar, measured from the top of the window.
        popupWindow.showAtLocation(mBottomLy, Gravity.NO_GRAVITY, 0, DensityUtils.dpToPx(mContext, 50.0f) + diviheight);
    }
    /**
     * 判断店铺是否已打烊，或者根本没有开始营业
     *
     * @return
     */
    final boolean isoverwithshop() {
        // 先判断店铺营运状态
        if (shopBean.isClose == 1) {
            // The stored closed flag wins regardless of the time.
            return true;
        }
        // 判断当前系统时间是否处于店铺营业时间
        if (!DateUtils.isInRange(shopBean.from_time, shopBean.to_time))
            return true;
        return false;
    }
    /**
     * 判断用户是否登录
     *
     * @return
     */
    private boolean isLogined() {
        // The login comes from the user preference under "APP_USER_KEY"; a null value means not
        // logged in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }
    /**
     * 设置底部菜单view
     *
     * @param totalcount
     * @param totalprice
     */
    private void setShopcartView(int totalcount, float totalprice) {
        // When the shop is closed the bar is hidden and the closed tip shown, whatever the totals
        // are.
        if (isoverwithshop()) {
            // 先判断店铺营运状态,是否已营业
            shopOvertipView.setVisibility(View.VISIBLE);
            bottomBarLy.setVisibility(View.GONE);
        } else {
            shopOvertipView.setVisibility(View.GONE);
            bottomBarLy.setVisibility(View.VISIBLE);
            if (totalcount > 0) {
                mShopCartLy.setOnClickListener(this);
                totalShopcartCountView.setVisibility(View.VISIBLE);
                totalShopcartCountView.setText(MiscUtils
                        .formatBadgeCount(totalcount));
            } else {
                mShopCartLy.setOnClickListener(null);
                totalShopcartCountView.setVisibility(View.GONE);
            }
            // 显示购物车的总价格
            String totalpricestr = String.format(
                    getString(R.string.public_currency), NumberUtils
                            .trimTrailingZero(String.valueOf(totalprice)));
            totalPriceView.setVisibility(View.VISIBLE);
            totalPriceView.setText(totalpricestr);
            okView.setVisibility(View.VISIBLE);
            // The gap to the shop's minimum order decides the button. Example: least_money 20 and
            // a total of 12.5 leave 7.5, so the button is grey, has no listener and shows the
            // shortfall; at 20 or more it reads 选好了 and becomes clickable.
            float temp = (float) shopBean.least_money - totalprice;
            if (temp > 0) {
                okView.setText("  还差¥"
                        + NumberUtils.trimTrailingZero(temp + "") + "起送  ");
                okView.setBackgroundResource(R.drawable.css_pub_shape_btn_graybg);
                okView.setOnClickListener(null);
            } else {
                okView.setText("选好了");
                okView.setBackgroundResource(R.drawable.css_pub_shape_btn_orangebg);
                okView.setOnClickListener(this);
            }
            startView.setVisibility(View.VISIBLE);
            // The delivery fee is shown whenever the shop is open, even with an empty cart.
            startView.setText("(外送费¥"
                    + NumberUtils.trimTrailingZero(shopBean.shipping_fee
                    + "") + ")");

        }
    }
    /**
     * 右侧内容滚动到某个item，同步左侧分类选中相应的位置
     *
     * @param innerpositon
     */
    final void scrollToPositionWidthCategory(int innerpositon) {
        // Only product indexes that start a category are keys in pTopCMap, so scrolling through
        // rows inside a category leaves the selection unchanged.
        if (pTopCMap.containsKey(String.valueOf(innerpositon))) {
            int headPosition = pTopCMap
                    .get(String.valueOf(innerpositon));
            handlerPosition(headPosition);
        }
    }
    final void scrollToPositionWidthContent(int headPosition) {
        // Selects the category first, then scrolls the content by the header's cached offset minus
        // scollDy, since smoothScrollBy moves by a distance rather than to an absolute position.
        handlerPosition(headPosition);
        Integer temph = headerMmap.get(String.valueOf(headPosition));
        if (temph != null) {
            mContentListView.smoothScrollBy(0, temph - scollDy);
        }
    }
    private void handlerPosition(int headPosition) {

        // Selection is kept on the beans: all are cleared, then one is set, so exactly one row is
        // selected afterwards.
        List<TakeawayShopProdListBean> llist = categoryListAdater.getItems();
        for (TakeawayShopProdListBean shopProdListBean : llist) {
            shopProdListBean.setIsselect(false);
        }
        // headPosition must be a valid row index in the category adapter.
        categoryListAdater.getItem(headPosition).setIsselect(true);
        categoryListAdater.notifyDataSetChanged();
        mCategroyListView.smoothScrollToPosition(headPosition);
    }
    final void shopcartanim() {
        // Two 100 ms animators on the "zhy" property, from 1 to 1.2 and from 1 to 0.8; the
        // AnimatorSet plays the first and then the second, and the two update listeners act on
        // each step.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mShopCartLy, "zhy",
                new float[]{1, 1.2f});
        anim1.setDuration(100);
        anim1.addUpdateListener(new CartScaleUpdateListener(this));
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mShopCartLy, "zhy",
                new float[]{1, 0.8f});
        anim2.setDuration(100);
        anim2.addUpdateListener(new CartScaleUpdateListener2(this));
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).before(anim2);
        set.start();
    }
    public void startPathAnim(View v, long duration, final View movev) {
        int widthPixels = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        // This is the vertical shift applied to both ends of the path: the status bar height plus
        // 100 dp.
        int heightPixels = DensityUtils.getStatusBarHeight(mContext)
                + DensityUtils.dpToPx(mContext, 100.0f);
        int offsetY = DensityUtils.dpToPx(mContext, 50.0f);
        int offsetY2 = DensityUtils.dpToPx(mContext, 150.0f);
        mPath = new Path();
        int[] location = new int[2];
        // Both ends come from getLocationInWindow, so the start and end points share window
        // coordinates before the same shift is subtracted.
        v.getLocationInWindow(location);
        int startx = location[0];
        int starty = location[1];
        // 这里减去状态栏的高度
        mPath.moveTo(startx, starty - heightPixels);
        mShopcartView.getLocationInWindow(location);
        int endx = location[0];
        int endy = location[1];
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大
        mPath.quadTo(startx - widthPixels / 3, starty - offsetY2 - offsetY,
                endx, endy - heightPixels);
        // With forceClosed true the measured length includes the segment that closes the path back
        // to its start; the animator below runs from 0 to half of that length.
        mPathMeasure = new PathMeasure(mPath, true);
        // 属性动画
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0,
                mPathMeasure.getLength() / 2);
        // 加速插值器
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(new MenuPathAnimatorUpdateListener(this, movev));
        // MenuPathAnimatorUpdateListener and CartAnimationEndListener both receive the badge view
        // created in addToShopcart.
        mValueAnimator.addListener(new CartAnimationEndListener(this, movev));
        mValueAnimator.start();
    }
}
