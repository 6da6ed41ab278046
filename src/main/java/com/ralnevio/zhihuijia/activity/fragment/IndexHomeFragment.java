package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeActivity_MenuItem;
import com.ralnevio.zhihuijia.activity.item.home.HomeAdBanner;
import com.ralnevio.zhihuijia.activity.item.home.HomeRecommendShopView;
import com.ralnevio.zhihuijia.activity.item.home.HomeServiceView;
import com.ralnevio.zhihuijia.activity.item.home.PanicBuyingView;
import com.ralnevio.zhihuijia.activity.item.home.RecommendProductView;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.AppInfoUtils;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.helper.RemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppTemplatesEntity;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 首页：按 getindex 返回的数据依次生成广告、快捷入口与资讯、生活服务、推荐店铺、抢购、推荐商品
 * <p>
 * 模板样式取自 index_template：temp1 快捷入口，temp2 生活服务，temp3 推荐店铺，temp4 抢购，
 * temp5 论坛分类（论坛页使用），temp6 推荐商品；缺省或为 0 时用样式 1。
 */
public class IndexHomeFragment extends BaseFragment {

    /** 当前的首页实例，各项目块经 getInstance 取得 */
    private static IndexHomeFragment sInstance;

    /** 推荐商品每页条数 */
    static final int PAGE_SIZE = 10;

    @BindView(id = R.id.public_title_bar)
    private RelativeLayout mTitleLay;

    @BindView(id = R.id.home_scrollview)
    private PullToRefreshScrollView mPullScrollView;

    @BindView(id = R.id.home_content)
    private LinearLayout mContent;

    private ScrollView mScrollView;

    private TitleBarBuilder mTitleBuilder;

    MainActivity mainActivity;

    Handler mHandler = new IndexHomeHandler(this);

    String mClassName = getClass().getName();

    /** 上次检查时的滚动位置 */
    int mLeastPointY;

    /** 滚过一屏后显示置顶按钮 */
    int mHeight;

    /** 下一次加载的推荐商品页码（第 0 页随 getindex 返回） */
    int mPageNo = 1;

    /** 是否还有更多推荐商品 */
    boolean isLoadMore;

    private HomeAdBanner mAdBanner;

    private HomeActivity_MenuItem mMenuItem;

    private HomeServiceView mServiceItem;

    private HomeRecommendShopView mShopItem;

    private PanicBuyingView mPanicItem;

    RecommendProductView mRecommed_item;

    private BroadcastReceiver mMessageReceiver = new IndexHomeMessageReceiver(this);

    public IndexHomeFragment() {
        sInstance = this;
    }

    /** 当前的首页 */
    public static IndexHomeFragment getInstance() {
        return sInstance;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_index_fragment_home, null);
    }

    @Override
    protected void initData() {
        super.initData();
        sInstance = this;
        mainActivity = (MainActivity) getActivity();
        mHeight = DensityUtils.getScreenHeight(mContext);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initTitleBar();
        mScrollView = mPullScrollView.getRefreshableView();
        mScrollView.setOnTouchListener(new IndexHomeTouchListener(this));
        mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullScrollView.setOnRefreshListener(new IndexHomeRefreshListener(this));

        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null) {
            buildItems(result);
        } else {
            mHandler.post(new IndexHomeSystemInfoTask(this));
        }
    }

    private void initTitleBar() {
        mTitleBuilder = TitleBarFactory.createHomeBar(mActivity, mTitleLay);
        mTitleBuilder.setLeftListener(new IndexHomeSearchListener(this));
        mTitleBuilder.setBackListener(new IndexHomeScanListener(this));
        mTitleBuilder.setRightListener(new IndexHomeChatListener(this));
    }

    /** 取模板样式，缺省为 1 */
    private static int style(int value) {
        return value > 0 ? value : 1;
    }

    /**
     * 按首页数据生成各项目块
     */
    private void buildItems(HomeResultBean result) {
        AppTemplatesEntity temp = result.getmTemplate();
        if (temp == null) {
            temp = new AppTemplatesEntity();
        }
        mAdBanner = new HomeAdBanner(mActivity, mContent, result);
        mMenuItem = new HomeActivity_MenuItem(mActivity, mContent, style(temp.getTemp1()), result);
        mServiceItem = new HomeServiceView(mActivity, mContent, style(temp.getTemp2()), result);
        mShopItem = new HomeRecommendShopView(mActivity, mContent, style(temp.getTemp3()), result);
        mPanicItem = new PanicBuyingView(mActivity, mContent, style(temp.getTemp4()), result);
        mRecommed_item = new RecommendProductView(mActivity, mContent, style(temp.getTemp6()), result);
        resetPaging(result);
    }

    /**
     * 刷新后更新各项目块
     */
    private void updateItems(HomeResultBean result) {
        if (mAdBanner == null) {
            buildItems(result);
            return;
        }
        AppTemplatesEntity temp = result.getmTemplate();
        if (temp == null) {
            temp = new AppTemplatesEntity();
        }
        mAdBanner.update(result);
        mMenuItem.update(result, style(temp.getTemp1()));
        mServiceItem.refresh(result, style(temp.getTemp2()));
        mShopItem.update(result, style(temp.getTemp3()));
        mPanicItem.refresh(result, style(temp.getTemp4()));
        mRecommed_item.refresh(result, style(temp.getTemp6()));
        resetPaging(result);
    }

    /** 推荐商品回到第一页 */
    private void resetPaging(HomeResultBean result) {
        List<?> products = result.getmRecommendProductList();
        mPageNo = 1;
        isLoadMore = products != null && products.size() >= PAGE_SIZE;
    }

    /**
     * 下拉刷新首页
     */
    final void refreshHome() {
        mHandler.post(new IndexHomeSystemInfoTask(this));
    }

    /**
     * 上拉加载更多推荐商品
     */
    final void loadMoreRecommend() {
        if (!isLoadMore || mRecommed_item == null) {
            mPullScrollView.onRefreshComplete();
            ViewInject.toast(getString(R.string.toast_no_more_data));
            return;
        }
        RemoteRequestHelper.getRecommendList(this, 1, mPageNo, false);
    }

    /**
     * 回到顶部
     */
    final void moveToTop() {
        mScrollView.smoothScrollTo(0, 0);
        mLeastPointY = 0;
        mainActivity.hintMoveToTop(mClassName);
    }

    /**
     * 标题栏上显示未读消息数
     */
    final void initNumberView() {
        if (mTitleBuilder == null) {
            return;
        }
        int count = 0;
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user != null) {
            count = ChatGroupMsgDB.getInstance(mContext).queryAllUnreadCount(user.id);
        }
        if (count > 0) {
            mTitleBuilder.showShortMessage(false, count);
        } else {
            mTitleBuilder.hideShortMessage();
        }
    }

    /**
     * 有新版本时提示下载
     */
    private void checkVersion(HomeResultBean result) {
        AppVersionEntity version = result.getmVersion();
        if (version == null || StringUtils.isEmpty(version.getVersion())
                || version.getVersion().equals(AppInfoUtils.getVersionName(mContext))) {
            return;
        }
        DialogUtils.createVersionUpdateDialog(mContext, version.getVersion(),
                new IndexHomeUpdateCallback(this, version));
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int tag, String json, Object bean) {
        switch (tag) {
            // 首页数据
            case 3:
                mPullScrollView.onRefreshComplete();
                if ("500".equals(resultCode)) {
                    if (bean != null) {
                        HomeResultBean result = (HomeResultBean) bean;
                        mAppcation.setHomeResult(result);
                        mPlateformPreference.put("APP_PLATEFORM_HOME_INDEX_KEY", result);
                        updateItems(result);
                        checkVersion(result);
                    }
                } else if ("-1".equals(resultCode)) {
                    ViewInject.toast(getString(R.string.toast_network_error));
                } else {
                    ViewInject.toast(getString(R.string.toast_loaddata_error));
                }
                break;
            // 更多推荐商品
            case 4128:
                mPullScrollView.onRefreshComplete();
                if ("500".equals(resultCode)) {
                    List<?> all = (List<?>) bean;
                    if (all == null || all.size() <= 0) {
                        isLoadMore = false;
                        ViewInject.toast(getString(R.string.toast_no_more_data));
                    } else {
                        mHandler.post(new IndexHomeRecommendTask(this, all));
                    }
                } else {
                    ViewInject.toast(getString(R.string.toast_loaddata_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initNumberView();
        if (mAdBanner != null) {
            mAdBanner.restartAdTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdBanner != null) {
            mAdBanner.stopAdTimer();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMenuItem != null) {
            mMenuItem.stopTimer();
        }
        if (mPanicItem != null) {
            mPanicItem.stopCountdown();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE");
        filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE");
        filter.addAction("com.ralnevio.zhihuijia.MSG_ACTION_JPUSH");
        mActivity.registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void unRegisterBroadcast() {
        try {
            mActivity.unregisterReceiver(mMessageReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }
}
