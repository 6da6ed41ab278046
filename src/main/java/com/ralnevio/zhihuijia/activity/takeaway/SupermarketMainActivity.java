/*
 * Shows one shop's products in a paged grid with category tabs and a category popup, keeps a
 * per-shop cart in TakeawayShopcartDB, and hands the chosen items to TakeAwayCommitOrderActivity.
 * initWidget reads the shop from the intent and either fetches the shop details first or goes
 * straight to typeShowView, which builds the views and sends the first product-list request;
 * dispatchNetResponse then fills the grid and categories and updates stored cart prices. Each add
 * or remove changes the bean count, writes the database row, and caluteShopcartCount rebuilds
 * shopCartDatas and the bottom bar from the database. isoverwithshop gates cart changes and
 * checkout, and mPage, typeId and isFirst hold the paging state that every request shares.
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
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.MarketTypeAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.ShopCartPopAdapter;
import com.ralnevio.zhihuijia.adapter.takeaway.ShopGridAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.MarketCartEntity;
import com.ralnevio.zhihuijia.data.takeaway.MarketProdListBean;
import com.ralnevio.zhihuijia.data.takeaway.MarketTypeEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayCommitOrderEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopCartEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.popup.MarketTypePopup;
import com.ralnevio.zhihuijia.view.popup.ShopInfoPopup;
import com.ralnevio.zhihuijia.view.popup.ShopNoticePopup;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @Description: 超市页面
 */
public class SupermarketMainActivity extends BaseActivity {

    /**
     * Extra key under which the caller passes the TakeAwayOutShopBean; initWidget reads it with
     * getSerializable.
     */
    public final static String SUPERMARKET_INFO_DATA = "marekt_data";

    private TakeawayShopProdBean bean;

    @BindView(id = R.id.market_title_bar)
    RelativeLayout mTitleBarLayout;
    @BindView(id = R.id.rlayout_shope_type)
    private RelativeLayout shopeTypeLayout;
    @BindView(id = R.id.market_shop_type_rv)
    RecyclerView mShopTypeRv;
    @BindView(id = R.id.marekt_parent_layout)
    RelativeLayout parentLayout;
    @BindView(id = R.id.takeaway_shopmenu_tip_txt)
    private TextView shopmenuTipTv;
    @BindView(click = true, id = R.id.market_shopmenu_tip_ly)
    private LinearLayout market_shopmenu_tip_ly;
    @BindView(id = R.id.select_type_tv)
    TextView selectTypeTv;
    @BindView(click = true,id = R.id.select_shope_type_iv)
    ImageView selectTypeIv;

    @BindView(id = R.id.pull_to_refresh_grid)
    private PullToRefreshGridView pullToRefreshGridView;

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart)
    private ImageView bottomShopCartIv;

    /**
     * Same view as mShopCartLy: this field is what shopcartanim animates, while setShopcartView
     * attaches or removes the click listener through mShopCartLy.
     */
    @BindView(click = true, id = R.id.takeaway_shopmenu_bottommenu_shopcart_ly)
    RelativeLayout bottomShopCartLayout;//购物车，点击可弹出购物车

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart_ly)
    private RelativeLayout mShopCartLy;

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_totalprice)
    private TextView bottomTotalPriceTv;

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    private TextView bottomShopCartNumTv;

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_start)
    private TextView bottomStartPriceTv;

    @BindView(id = R.id.takeaway_shopmenu_bottommenu_tip)
    private LinearLayout shopBottomTipLayout;//已打烊的tip

    @BindView(id = R.id.market_bottommenu_show)
    private RelativeLayout bottommenuShowLayout;//未打烊的

    /**
     * Same view as bottomStartPriceTv; setShopcartView writes the shipping fee text through this
     * field.
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_start)
    private TextView startView;

    /**
     * Same view as bottomTotalPriceTv; setShopcartView writes the formatted total through this
     * field.
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_totalprice)
    private TextView totalPriceView;

    /**
     * Same view as bottomShopCartNumTv; it is shown only while the total count is above zero.
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    private TextView totalShopcartCountView;//购物车数量

    @BindView(click = true,id = R.id.takeaway_shopmenu_bottommenu_ok)
    private TextView bottommenu_okTv;

    /**
     * Same view as bottommenu_okTv; setShopcartView attaches or removes its click listener
     * depending on whether the minimum order is reached.
     */
    @BindView(id = R.id.takeaway_shopmenu_bottommenu_ok)
    private TextView okView;

    /**
     * Inner grid of pullToRefreshGridView, assigned in initMarketShop and scrolled to the top
     * after a first-page load.
     */
    private GridView mGridView;
    /**
     * Backing list shared with marketShopAdapter: cleared when mPage is 0 and appended with each
     * page's getP items.
     */
    List<TakeawayShopProdBean> shopProdBeanList;
    ShopGridAdapter marketShopAdapter;

    private LoginBean loginBean;
    private int mSelectTypePosition = 0;

    /**
     * Starts as the intent extra and is replaced by the shop-detail response; its id, times,
     * isClose, least_money and shipping_fee are read throughout.
     */
    TakeAwayOutShopBean shopBean;
    PopupWindow mMenuWindow;
    PopupWindow shopCartWindow;
    ShopInfoPopup mMarketTypeWindow;
    private ImageLoader mImageLoader = new ImageLoader();
    ShopCartPopAdapter cartAdapter;
    MarketTypeAdapter marketShopeTypeAdapter;
    List<MarketTypeEntity> marketTypeEntityList;
    /**
     * Snapshot of this shop's database cart rows. It is created in oneComeGetData, so it must
     * exist before caluteShopcartCount, the popup or the list response handler use it.
     */
    List<TakeawayShopCartEntity> mShopCartBeanList;
    private List<MarketCartEntity> cartEntityList;
    /**
     * Cart items as product beans rebuilt from mShopCartBeanList. This is the list behind
     * cartAdapter and the source for checkout.
     */
    List<TakeawayShopProdBean> shopCartDatas = new ArrayList<>();
    /**
     * Category id sent with every list request; the "全部分类" entry added in setTypeGridWindow
     * carries 0.
     */
    private int typeId;
    /**
     * Next page to request. It is reset to 0 on a category change and incremented only after a
     * page that returned items.
     */
    private int mPage = 0;
    /**
     * Stays 1 until the first successful list response. While it is 1, that response's categories
     * and cart prices are applied, and the value is also sent with the request.
     */
    private int isFirst = 1;
    MarketTypePopup mMarketTypeGridWindow;

    Handler mHandler = new SupermarketRefreshHandler(this);

    private final BroadcastReceiver msgReceiver = new SupermarketCartClearReceiver(this);
    private IntentFilter intentFilter;

    @Override
    public void setRootView() {
        setContentView(R.layout.supermarket_activity_main);
    }

    @Override
    public void initData() {
        initpath();
        initFilter();
    }

    private void initFilter() {
        // The filter matches only the order-success action; onStart registers msgReceiver with it.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralnevio.zhihuijia.takeaway.ordersuccess.broadcast");
    }

    @Override
    public void widgetClick(View v) {
        // Receives clicks from the bound views and from marketShopAdapter and cartAdapter, which
        // get this activity as their click listener in initMarketShop and
        // showShopCartListPopWindow.
        switch (v.getId()) {
            case R.id.takeaway_shopmenu_bottommenu_shopcart_ly://弹出购物车窗口
                showShopCartListPopWindow();
                break;
            case R.id.takeaway_shopmenu_bottommenu_ok://提交订单
                // Checkout stops while the shop is closed; isLogined also stops it, and opens
                // LoginActivity, when no user is stored.
                if (isoverwithshop()) return;
                if (!isLogined()) return;
                Intent intent = new Intent(mContext, TakeAwayCommitOrderActivity.class);
                TakeAwayCommitOrderEntity takeawayOrderBean = new TakeAwayCommitOrderEntity();
                takeawayOrderBean.shopInfoBean = shopBean;
                List<TakeAwaySubEntity> listItems = new ArrayList<>();
                // Only beans with a positive count are copied. For example, a cart with A×2 and
                // B×0 yields one entry with goods_number "2". goods_id goes through
                // Integer.valueOf, so a getI value that is not numeric throws
                // NumberFormatException.
                for (TakeawayShopProdBean bean : shopCartDatas) {
                    if (bean.getShopcartCount() > 0) {
                        TakeAwaySubEntity sub = new TakeAwaySubEntity();
                        sub.goods_name = bean.getN();
                        sub.goods_number = bean.getShopcartCount() + "";
                        sub.goods_price = bean.getC();
                        sub.goods_id = Integer.valueOf(bean.getI());
                        listItems.add(sub);
                    }
                }
                if (listItems.isEmpty()){
                    ViewInject.toast("请至少选择一件商品");
                }else {
                    takeawayOrderBean.buySubList = listItems;
                    intent.putExtra("order_info_show", takeawayOrderBean);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.select_shope_type_iv:
                //显示超市类型选择框
                if (mMarketTypeGridWindow != null) {
                    mMarketTypeGridWindow.togglePopup(shopeTypeLayout);
                }
                break;
            case R.id.market_shopmenu_tip_ly:
                //显示超市公告
                new ShopNoticePopup(this,shopBean,parentLayout);
                break;
            // The grid button carries its bean under the selected_view tag. The bean is the grid
            // item itself, so isUpdate is false, and the button is passed as the start point of
            // the flying animation.
            case R.id.add_number_iv:
                //+添加到购物车
                if(!isoverwithshop()){
                    TakeawayShopProdBean bean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
                    addToShopcart(bean, v, false);
                }
                break;
            case R.id.reduce_number_iv:
                //-从购物车删除
                if(!isoverwithshop()){
                    TakeawayShopProdBean dbean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
                    deleteFromShopcart(dbean, false);
                }
                break;
            case R.id.market_shop_iv:
                //显示商品详情
                TakeawayShopProdBean bean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
                showMenuDetailWindow(bean);
                break;
            // Popup rows carry beans built from database rows, not the grid beans, so isUpdate is
            // true to copy the new count onto the grid item with the same getI.
            case R.id.takeaway_shopcart_poplist_item_reduceicon:
                if(!isoverwithshop()){
                    TakeawayShopProdBean destBean = (TakeawayShopProdBean) v.getTag();
                    deleteFromShopcart(destBean, true);
                }
                break;
            case R.id.takeaway_shopcart_poplist_item_addicon:
                if(!isoverwithshop()){
                    TakeawayShopProdBean addBean = (TakeawayShopProdBean) v.getTag();
                    // With no start view, no animation plays and addToShopcart recounts the cart
                    // at once.
                    addToShopcart(addBean, null, true);
                }
                break;
            default:
                break;
        }
    }

    private void showMenuDetailWindow(TakeawayShopProdBean item) {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.takeaway_shopmenu_detail_popwindow, null);
        // Full-screen focusable popup created anew on each call; the close and add buttons get
        // MenuDismissListener and ShopProdAddListener.
        mMenuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMenuWindow.setFocusable(true);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.update();
        mMenuWindow.setBackgroundDrawable(new BitmapDrawable());
        ImageView close = (ImageView) contentView.findViewById(R.id.takeaway_shopmenudetail_pop_close);
        LinearLayout add = (LinearLayout) contentView.findViewById(R.id.takeaway_shopmenudetail_pop_add);
        TextView name = (TextView) contentView.findViewById(R.id.takeaway_shopmenudetail_pop_name);
        TextView price = (TextView) contentView.findViewById(R.id.takeaway_shopmenudetail_pop_price);
        ImageView img = (ImageView) contentView.findViewById(R.id.takeaway_shopmenudetail_pop_img);
        mImageLoader.display(img, "http://image.shop.example/" + item.getP());
        name.setText(item.getN());
        // Formats the getC value with the public_currency string resource.
        price.setText(String.format(getString(R.string.public_currency), item.getC()));
        close.setOnClickListener(new MenuDismissListener(this));
        add.setOnClickListener(new ShopProdAddListener(this, item));
        mMenuWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 商品数量加一并保存到本地购物车
     *
     * @param item
     * @param view     起点视图，不为空时播放飞入购物车动画
     * @param isUpdate 是否同步更新商品列表中的数量
     */
    final void addToShopcart(TakeawayShopProdBean item, View view, boolean isUpdate) {
        // The count is raised by one and, if requested, mirrored onto the grid bean with the same
        // getI. The database row is then written before anything reads it back. The cart is
        // recounted here only when no start view is given; with a view, this method only starts
        // the animation.
        if (item != null) {
            int count = item.getShopcartCount();
            count += 1;
            item.setShopcartCount(count);
            if (isUpdate) {
                // A linear search that stops at the first matching getI. If nothing matches, the
                // grid keeps its old count.
                for (int i = 0; i < shopProdBeanList.size(); i++) {
                    if (item.getI().equals(shopProdBeanList.get(i).getI())) {
                        shopProdBeanList.get(i).setShopcartCount(count);
                        break;
                    }
                }
            }
            marketShopAdapter.notifyDataSetChanged();
            saveOrUpdateToLocal(item);
            if (cartAdapter != null) {
                cartAdapter.notifyDataSetChanged();
            }
            if (view != null) {
                // The ball is added to parentLayout before startPathAnim, so the animation
                // listeners work on a view that is already attached.
                final View moveView = createMoveView();
                parentLayout.addView(moveView);
                startPathAnim(view, 500, moveView);
            } else {
                caluteShopcartCount();
            }
        } else {
            saveOrUpdateToLocal(item);
        }
    }

    /**
     * 商品数量减一，减到零时从购物车移除
     *
     * @param item
     * @param isUpdate 是否同步更新商品列表中的数量
     */
    private void deleteFromShopcart(TakeawayShopProdBean item, boolean isUpdate) {
        // A count already at 0 goes to the else branch, which empties shopCartDatas instead of
        // decrementing.
        int count = item.getShopcartCount();
        if (count > 0) {
            count -= 1;
            item.setShopcartCount(count);
            if (isUpdate) {
                for (int i = 0; i < shopProdBeanList.size(); i++) {
                    if (item.getI().equals(shopProdBeanList.get(i).getI())) {
                        shopProdBeanList.get(i).setShopcartCount(count);
                        break;
                    }
                }
            }
            marketShopAdapter.notifyDataSetChanged();
            saveOrUpdateToLocal(item);
            // When the cart popup was never opened, cartAdapter is null and an item that reaches
            // zero loses its database row here. For example, a count of 1 becomes 0, the row is
            // saved with 0 and then deleted.
            if (count <= 0 && cartAdapter == null) {
                TakeawayShopcartDB.getInstance(mContext).deleteOneEntity("" + shopBean.id, item.getI());
            }
            // Once the popup has been built, an item at zero leaves both shopCartDatas and the
            // database, and the popup closes when its list becomes empty.
            if (cartAdapter != null) {
                if (count <= 0) {
                    shopCartDatas.remove(item);
                    TakeawayShopcartDB.getInstance(mContext).deleteOneEntity("" + shopBean.id, item.getI());
                    cartAdapter.notifyDataSetChanged();
                    if (cartAdapter.getItems().isEmpty() && shopCartWindow.isShowing()) {
                        shopCartWindow.dismiss();
                    }
                }
                cartAdapter.notifyDataSetChanged();
            }
            // Reloads the cart from the database so the badge, total and button match the stored
            // rows.
            caluteShopcartCount();
        } else {
            shopCartDatas.clear();
            cartAdapter.notifyDataSetChanged();
            saveOrUpdateToLocal(item);
        }
    }

    /**
     * 添加至购物车需要替换数据库中的数据
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean item) {
        // Copies the bean into a cart row keyed by shop id and product id. A count of 0 is still
        // saved, and deleting the row is left to the callers.
        if (item != null) {
            TakeawayShopCartEntity entity = new TakeawayShopCartEntity();
            entity.setProdId(item.getI());
            entity.setProdName(item.getN());
            entity.setProdPic(item.getP());
            entity.setProdPrice(item.getC());
            entity.setShopId(String.valueOf(shopBean.id));
            entity.setShopCarCount(item.getShopcartCount());
            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
        }
    }

    private Path mPath;
    /**
     * Two-element buffer allocated once in initpath; the path animation reuses it.
     */
    float[] mCurrentPosition;
    PathMeasure mPathMeasure;

    private void initpath() {
        mCurrentPosition = new float[2];
    }

    /**
     * Builds a quadratic curve from the tapped view to the cart icon in window coordinates, with
     * both ends shifted up by yBotton (status bar plus 100dp). For example, at density 3 with a
     * 72px status bar and a 1080px screen, a start at (600,1200) becomes (600,828), and the
     * control point is (240,600), one third of the screen to the left and 200dp above the start.
     */
    public void startPathAnim(View view, long duration, final View moveView) {

        int mScreenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        int yBotton = DensityUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(mContext, 100);
        int yOfTitle = DensityUtils.dpToPx(mContext, 50);
        int yOffset = DensityUtils.dpToPx(mContext, 150);

        mPath = new Path();

        int startX;
        int startY;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        startX = location[0];
        startY = location[1];


        mPath.moveTo(startX, startY - yBotton);

        int[] endLocation = new int[2];
        bottomShopCartIv.getLocationInWindow(endLocation);
        int endX;
        int endY;
        endX = endLocation[0];
        endY = endLocation[1];


        mPath.quadTo(startX - mScreenWidth / 3, startY - yOffset - yOfTitle,
                endX, endY - yBotton);

        // forceClosed is true, so the measured length includes the straight closing segment. The
        // animator runs from 0 to half that length over duration milliseconds with an accelerating
        // interpolator.
        mPathMeasure = new PathMeasure(mPath, true);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength() / 2);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(duration);
        // Both listeners receive moveView, the ball added to parentLayout, together with this
        // activity.
        valueAnimator.addUpdateListener(new SupermarketPathAnimatorUpdateListener(this, moveView));
        valueAnimator.addListener(new SupermarketCartAnimationEndListener(this, moveView));
        valueAnimator.start();

    }

    private View createMoveView() {
        // A 20dp square TextView built with the application context and the cart badge background;
        // it is created again for every animated add.
        TextView ball = new TextView(BaseApplication.getInstance());
        int mBallSize = DensityUtils.dpToPx(mContext, 20);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mBallSize, mBallSize);
        ball.setLayoutParams(layoutParams);
        ball.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        ball.setTextColor(getResources().getColor(R.color.white));
        return ball;
    }

    private boolean isLogined() {
        // Reads the stored user under "APP_USER_KEY". If it is null, LoginActivity is started and
        // false is returned so the caller aborts.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    protected void dispatchNetResponse(String path, int query_id, String error,
                                       Object object) {
        super.dispatchNetResponse(path, query_id, error, object);
        switch (query_id) {
            // Response to scanTakeawayOrSuperMarketThread. Only when path equals "500" is the shop
            // bean replaced and the page built; otherwise only the progress dialog is closed.
            case 5641:
                cancelProgressDialog();
                if (path.equals("500")) {
                    shopBean = (TakeAwayOutShopBean) object;
                    typeShowView();
                }
                break;
            case 5652:
                // The refresh indicator and dialog are closed whatever the result, so a failed
                // page load does not leave the spinner running.
                pullToRefreshGridView.onRefreshComplete();
                cancelProgressDialog();
                if ("500".equals(path)) {
                    MarketProdListBean listBean = (MarketProdListBean) object;
                    if (listBean != null) {
                        if (listBean.getT() != null) {
                            // Only on the first response are the categories filled and stored cart
                            // prices overwritten. A row whose product id matches a getC entry's
                            // getI gets getC()+"" as its price and is saved back.
                            if (isFirst == 1) {
                                setTypeGridWindow(listBean);
                                cartEntityList = listBean.getC();
                                if (cartEntityList != null) {
                                    for (int i = 0; i < mShopCartBeanList.size(); i++) {
                                        TakeawayShopCartEntity entity = mShopCartBeanList.get(i);
                                        for (int j = 0; j < cartEntityList.size(); j++) {
                                            MarketCartEntity cartEntity = cartEntityList.get(j);
                                            if (String.valueOf(entity.getProdId()).equals(cartEntity.getI())) {
                                                entity.setProdPrice(cartEntity.getC() + "");
                                                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Page 0 means a first load or a category change, so the old products are
                        // discarded before the new ones are appended.
                        if (mPage == 0) {
                            shopProdBeanList.clear();
                        }
                        if (listBean.getP() != null) {
                            // Starts a background reload of the cart from the database before the
                            // new products are appended.
                            queryDBList();
                            shopProdBeanList.addAll(listBean.getP());
                        }
                        marketShopAdapter.notifyDataSetChanged();
                        if (mPage == 0) {
                            mGridView.smoothScrollToPosition(0);
                        }
                        // The page advances only when items arrived, so pulling after an empty
                        // page asks for the same page again.
                        if (listBean.getP() != null && listBean.getP().size() > 0) {
                            mPage++;
                        }
                    }
                    // Cleared after any "500" response, even one with a null body, so categories
                    // and prices are applied at most once.
                    isFirst = 0;
                }
                break;
            default:
                break;
        }
    }

    private void showShopCartListPopWindow() {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.takeaway_shopcartlist_popwindow, null);
        // The popup height is the screen height minus 110dp and the status bar. It is placed 50dp
        // plus the status bar from the top, so its bottom stops 60dp above the screen bottom. For
        // example, 1920px at density 3 with a 72px status bar gives a height of 1518 and y of 222.
        int mHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
        int height = mHeight - DensityUtils.dpToPx(mContext, 110) - DensityUtils.getStatusBarHeight(mContext);

        shopCartWindow = new PopupWindow(contentView, DensityUtils.getDisplayMetrics(mContext).widthPixels, height);
        shopCartWindow.setFocusable(true);
        shopCartWindow.setOutsideTouchable(true);
        shopCartWindow.update();
        shopCartWindow.setBackgroundDrawable(new BitmapDrawable());
        View mainView = contentView.findViewById(R.id
                .takeaway_shopcartlist_pop_main);
        mainView.setOnClickListener(new ShopCartDismissListener(this));
        ListView mListView = (ListView) contentView
                .findViewById(R.id.takeaway_shopcartList_pop_listview);
        // Rebuilt from the mShopCartBeanList snapshot rather than by a new database query.
        shopCartDatas.clear();
        for (int i2 = 0; i2 < mShopCartBeanList.size(); i2++) {
            TakeawayShopProdBean bean = new TakeawayShopProdBean();
            TakeawayShopCartEntity entity = mShopCartBeanList.get(i2);
            bean.setI(entity.getProdId() + "");
            bean.setN(entity.getProdName());
            bean.setP(entity.getProdPic());
            bean.setC(entity.getProdPrice());
            bean.setShopcartCount(entity.getShopCarCount());
            shopCartDatas.add(bean);
        }
        // From here on cartAdapter is non-null, which changes how deleteFromShopcart removes items
        // that reach zero.
        cartAdapter = new ShopCartPopAdapter(mListView, shopCartDatas);
        cartAdapter.setClickListener(this);
        mListView.setAdapter(cartAdapter);
        //清空购物车
        View clearAllView = contentView.findViewById(R.id
                .takeaway_shopcartList_pop_clearall);
        if (shopCartDatas != null && !shopCartDatas.isEmpty()) {
            clearAllView.setVisibility(View.VISIBLE);
        } else {
            clearAllView.setVisibility(View.GONE);
        }
        clearAllView.setOnClickListener(new ShopCartClearListener(this));
        //整个内容
        LinearLayout secondaryLayout = (LinearLayout) contentView.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondaryLayout.getLayoutParams();
        // The top margin is a third of the popup height, 506px in the example above, so the list
        // fills the lower part.
        layoutParams.setMargins(0, height / 3, 0, 0);
        secondaryLayout.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in));
        shopCartWindow.showAtLocation(pullToRefreshGridView, Gravity.NO_GRAVITY, 0, DensityUtils.dpToPx(mContext, 50) + DensityUtils.getStatusBarHeight(mContext));
    }

    /**
     * 当显示商户名与营业时间为null时重新获取数据
     *
     * @param id
     */
    private void scanTakeawayOrSuperMarketThread(String id) {
        // The result arrives in dispatchNetResponse as query 5641, and the page is built there.
        showProgressDialog();
        TakeAwayRequestHelper.outShopDetail(this, id);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Expects the extras bundle and the shop bean to be present. A shop with both name and
        // to_time empty is fetched again before any view is built.
        Bundle bundle = getIntent().getExtras();
        shopBean = (TakeAwayOutShopBean) bundle.getSerializable(SUPERMARKET_INFO_DATA);
        if (TextUtils.isEmpty(shopBean.name) && TextUtils.isEmpty(shopBean.to_time)) {
            scanTakeawayOrSuperMarketThread(shopBean.id + "");
        } else {
            typeShowView();
        }
    }

    private void typeShowView() {
        // The order matters: the grid list and adapters must exist before oneComeGetData sends the
        // request whose response fills them.
        initTitleBar();
        initShopeMenuType();
        initMarketShop();
        initDownOrder();
        oneComeGetData();
    }

    /**
     * 下单必读
     */
    private void initDownOrder() {
        shopmenuTipTv.setText("下单必读: " + shopBean.notice);
        // Draws an empty bottom bar, or the closed tip, until the first recount.
        setShopcartView(0, 0);
    }

    private void initShopeMenuType() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShopTypeRv.setHasFixedSize(true);
        mShopTypeRv.setItemAnimator(new DefaultItemAnimator());
        mShopTypeRv.setLayoutManager(linearLayoutManager);
        marketTypeEntityList = new ArrayList<>();
        // Tab width is the screen width minus 50dp, split in three. For example, 1080 − 150 = 930
        // gives 310px per tab.
        int itemWidth = (BaseApplication.screenWidth - DensityUtils.dpToPx(this, 50)) / 3;
        marketShopeTypeAdapter = new MarketTypeAdapter(itemWidth, mSelectTypePosition, marketTypeEntityList);
        mShopTypeRv.setAdapter(marketShopeTypeAdapter);
        marketShopeTypeAdapter.setTypeListener(new ShopTypeSelectListener(this));
    }

    private void initTitleBar() {
        TitleBarBuilder mBuilder = TitleBarFactory.createShopSearchBar(mActivity, mTitleBarLayout);
        mBuilder.setLeftListener(new OpenMarketSearchListener(this));
        mBuilder.setRightListener(new MarketTypeWindowClickListener(this));
        // Queued on the decor view, so the category popup is created on the main thread after the
        // current setup returns.
        getWindow().getDecorView().post(new MarketTypeWindowCreator(this));
    }

    private void initMarketShop() {
        mGridView = pullToRefreshGridView.getRefreshableView();
        // Only pulling from the end is enabled; MarketGridRefreshListener handles that pull.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        shopProdBeanList = new ArrayList<>();
        // Each cell is half the screen wide and 55dp taller than wide. For example, 540px wide at
        // density 3 gives 705px high.
        int itemWidth = BaseApplication.screenWidth / 2;
        int itemHeight = DensityUtils.dpToPx(mContext, 55) + itemWidth;
        marketShopAdapter = new ShopGridAdapter(mGridView, shopProdBeanList, itemWidth, itemHeight);
        mGridView.setAdapter(marketShopAdapter);
        marketShopAdapter.setClickListener(this);
        pullToRefreshGridView.setOnRefreshListener(new MarketGridRefreshListener(this));
    }

    /**
     * 一进来就请求数据
     */
    private void oneComeGetData() {
        showProgressDialog();
        // Loads this shop's stored cart rows. Their product ids go into the first request as a
        // JSONArray, or null when the cart is empty, and the response's getC list is matched
        // against these rows.
        mShopCartBeanList = new ArrayList<>();
        List<TakeawayShopCartEntity> listBean = TakeawayShopcartDB.getInstance(mContext).queryAll("" + shopBean.id);
        if (listBean != null) {
            mShopCartBeanList.addAll(listBean);
        }
        JSONArray cartProdIds = null;
        if (mShopCartBeanList != null && mShopCartBeanList.size() > 0) {
            cartProdIds = new JSONArray();
            for (int i = 0; i < mShopCartBeanList.size(); i++) {
                cartProdIds.put(mShopCartBeanList.get(i).getProdId());
            }
        }
        requestMarketData(cartProdIds);
    }

    /**
     * 在新线程中执行本地数据库查询
     */
    private void queryDBList() {
        // LoadShopCartRunnable runs on a new thread, not on the main thread.
        new Thread(new LoadShopCartRunnable(this)).start();
    }

    /**
     * 请求列表数据
     *
     * @param cartProdIds
     */
    final void requestMarketData(JSONArray cartProdIds) {
        // Sends the shop id, category, cart ids, isFirst flag and page; the answer arrives as
        // query 5652.
        TakeAwayRequestHelper.outProdList(this, "" + shopBean.id, typeId, cartProdIds, isFirst, null, mPage);
    }

    /**
     * 切换分类后从第一页重新拉取商品
     *
     * @param pos
     */
    final void setOtherTypeGetInfo(int pos) {
        // Starts again from page 0 with isFirst cleared, so the response does not rebuild
        // categories or prices. pos indexes marketTypeEntityList, where index 0 is the "全部分类"
        // entry with id 0.
        mPage = 0;
        isFirst = 0;
        typeId = marketTypeEntityList.get(pos).getI();
        showProgressDialog();
        requestMarketData(null);
    }

    /**
     * 获取化数据之后初始化弹出框
     *
     * @param bean
     */
    private void setTypeGridWindow(MarketProdListBean bean) {
        // Replaces the category list with the server's getT items plus the synthetic "全部分类" entry
        // at index 0. If the popup does not exist yet, MarketTypeWindowRunnable is posted;
        // otherwise the popup gets the new list.
        marketTypeEntityList.clear();
        marketTypeEntityList.addAll(bean.getT());
        MarketTypeEntity entity = new MarketTypeEntity();
        entity.setI(0);
        entity.setN("全部分类");
        marketTypeEntityList.add(0, entity);
        if (mMarketTypeGridWindow == null) {
            new Handler().post(new MarketTypeWindowRunnable(this));
        } else {
            mMarketTypeGridWindow.setData(marketTypeEntityList);
        }
        marketShopeTypeAdapter.notifyDataSetChanged();
    }


    private void setShopcartView(int Count, float totalprice) {
        // When closed, only the tip layout shows. Otherwise the cart area is clickable only for a
        // count above 0. The button stays gray and unclickable until the total reaches
        // least_money: with least_money 20 and a total of 12.5 it reads "还差¥7.5起送", and at 20 or
        // more it reads "选好了" and gets this as its listener.
        if (isoverwithshop()) {
            shopBottomTipLayout.setVisibility(View.VISIBLE);
            bottommenuShowLayout.setVisibility(View.GONE);
        } else {
            shopBottomTipLayout.setVisibility(View.GONE);
            bottommenuShowLayout.setVisibility(View.VISIBLE);

            if (Count > 0) {
                mShopCartLy.setOnClickListener(this);
                totalShopcartCountView.setVisibility(View.VISIBLE);
                String count = MiscUtils.formatBadgeCount(Count);
                totalShopcartCountView.setText(count);
            } else {
                mShopCartLy.setOnClickListener(null);
                totalShopcartCountView.setVisibility(View.GONE);
            }

            String priceText = getString(R.string.public_currency);
            priceText = String.format(priceText, NumberUtils.trimTrailingZero(String.valueOf(totalprice)));
            totalPriceView.setVisibility(View.VISIBLE);
            totalPriceView.setText(priceText);

            okView.setVisibility(View.VISIBLE);
            // least_money is cast to float before subtracting, so the difference is computed in
            // float.
            float needMony = (float) shopBean.least_money - totalprice;
            if (needMony > 0) {
                okView.setText("  还差¥" + NumberUtils.trimTrailingZero(needMony + "") + "起送  ");
                okView.setBackgroundResource(R.drawable.css_pub_shape_btn_graybg);
                okView.setOnClickListener(null);
            } else {
                okView.setText("选好了");
                okView.setBackgroundResource(R.drawable.css_pub_shape_btn_orangebg);
                okView.setOnClickListener(this);
            }

            startView.setVisibility(View.VISIBLE);
            startView.setText("(外送费¥" + NumberUtils.trimTrailingZero(shopBean.shipping_fee + "") + ")");
        }
    }

    /**
     * 计算购物车数量
     */
    final void caluteShopcartCount() {
        // The database is the source of truth: both lists are rebuilt from a fresh query before
        // summing.
        shopCartDatas.clear();
        mShopCartBeanList.clear();
        List<TakeawayShopCartEntity> listBean = TakeawayShopcartDB.getInstance(mContext)
                .queryAll("" + shopBean.id);
        mShopCartBeanList.addAll(listBean);
        for (int i = 0; i < mShopCartBeanList.size(); i++) {
            TakeawayShopProdBean bean = new TakeawayShopProdBean();
            TakeawayShopCartEntity entity = mShopCartBeanList.get(i);
            bean.setI("" + entity.getProdId());
            bean.setN(entity.getProdName());
            bean.setP(entity.getProdPic());
            bean.setC(entity.getProdPrice());
            bean.setShopcartCount(entity.getShopCarCount());
            shopCartDatas.add(bean);
        }
        int Count = 0;
        float totalprice = 0;
        for (int j = 0; j < shopCartDatas.size(); j++) {
            TakeawayShopProdBean prodBean = shopCartDatas.get(j);
            Count += prodBean.getShopcartCount();
            LogUtils.debug("TAG", "Price: " + prodBean.getC());
            // A price that fails Float.parseFloat is skipped, so the item still adds to Count but
            // not to the total. For example, 2×"3.5" and 1×"abc" give a Count of 3 and a total of
            // 7.0.
            try {
                float ff = prodBean.getShopcartCount();
                float fff = Float.parseFloat(prodBean.getC());
                totalprice += (ff * fff);
            } catch (Exception e) {
            }
        }
        setShopcartView(Count, totalprice);
    }

    final void clearMainShopcart() {
        // Sets every grid bean's count to zero and redraws an empty bar; the database rows are
        // removed separately by deleteAll.
        List<TakeawayShopProdBean> listBean = marketShopAdapter.getShops();
        for (int i = 0; i < listBean.size(); i++) {
            listBean.get(i).setShopcartCount(0);
        }
        marketShopAdapter.notifyDataSetChanged();
        setShopcartView(0, 0);
    }

    final void shopcartanim() {
        // Two 100ms animators play one after the other, first from 1.0 to 1.2 and then from 1.0 to
        // 0.8. Each value is handled by its update listener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomShopCartLayout, "zhy", 1.0f, 1.2f);
        animator.setDuration(100);
        animator.addUpdateListener(new SupermarketCartScaleListener(this));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomShopCartLayout, "zhy", 1.0f, 0.8f);
        animator2.setDuration(100);
        animator2.addUpdateListener(new SupermarketCartScaleListener2(this));
        AnimatorSet set = new AnimatorSet();
        set.play(animator).before(animator2);
        set.start();
    }

    final boolean isoverwithshop() {
        String startT = shopBean.from_time;
        String endT = shopBean.to_time;
        // Closed when isClose is 1; otherwise closed whenever DateUtils.isInRange reports the
        // current time outside from_time to to_time.
        return (shopBean.isClose == 1) ? true : !DateUtils.isInRange(startT, endT);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy.
        mContext.registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this screen, the cart is reloaded from the database in the background,
        // picking up changes made elsewhere.
        queryDBList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(msgReceiver);
    }

    final void deleteAll(String shopId) {
        // Removes every cart row stored under shopId.
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
    }
}
