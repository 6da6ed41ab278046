/*
 * Drives a red-packet screen with a paged carousel of planned packets above a list of ready
 * packets, all inside a pull-to-refresh scroll view. initWidget sizes the layout, binds adapters
 * to the shared lists mPlannedList and mReadList, and requests the index (server 5121).
 * dispatchNetResponse handles that reply by replacing both lists, filling the shared countdown
 * map, starting the countdown service and restarting the carousel timer; server 5122 appends the
 * next page of ready packets. Pulling down resets mPage and reloads the index, pulling up loads
 * the next page, and onDestroy cancels the timer, stops the service and drops pending handler
 * messages.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.adapter.RedPacketListAdapter;
import com.ralnevio.zhihuijia.adapter.RedPacketMainAdAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.RedPacketHelper;
import com.ralnevio.zhihuijia.data.red.RedCountTime;
import com.ralnevio.zhihuijia.data.red.RedPlannedEntity;
import com.ralnevio.zhihuijia.data.red.RedReadEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.enums.CountTimeType;
import com.ralnevio.zhihuijia.service.RedCountTimeService;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ServiceUtils;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.IListView;
import com.ralnevio.zhihuijia.view.dialog.RedPacketDialog;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own list item listener and two-way pull-to-refresh listener; the Red... helper
 * classes created below each receive this activity in their constructor.
 */
public class RedPacketMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    // 子布局父布局
    @BindView(id = R.id.ad_parent_layout)
    RelativeLayout parentLayout;
    @BindView(click = true, id = R.id.back_iv)
    private ImageView mBackIv;
    @BindView(id = R.id.red_parent_pulltorefresh)
    PullToRefreshScrollView mPulltorefresh;
    @BindView(id = R.id.redpacket_base_title)
    RelativeLayout redpacketBaseTitle;
    /**
     * Holds the 50dp title height converted to pixels, set in initWidget.
     */
    int titleHeight;
    @BindView(id = R.id.noInfo_layout)
    private LinearLayout noInfoLayout;
    @BindView(id = R.id.red_packet_viewpager)
    ViewPager mAdViewPager;
    @BindView(id = R.id.red_packet_noad_iv)
    private ImageView redPacketNoAdIv;
    @BindView(id = R.id.red_oval_layout)
    LinearLayout adOvalLayout;
    /**
     * Shared by reference with the carousel adapter, so responses clear and refill it in place
     * instead of replacing it.
     */
    List<RedPlannedEntity> mPlannedList;
    /**
     * Index of the carousel page treated as current; setRedAdPointLayout resets it to 0, and the
     * shop click reads the planned entity at this index.
     */
    int adLastPosition = 0;
    /**
     * Message codes that onDestroy removes from mHandler's queue.
     */
    private final static int SCROLL_ROLL = 1021;
    private final static int VIEWPAGER_ROLL = 1022;
    @BindView(id = R.id.red_info_list)
    private IListView redInfoList;
    private RedPacketMainAdAdapter mRedAdShowAdapter;
    private RedPacketListAdapter mRedAdapter;
    /**
     * Shared by reference with the list adapter; server 5121 replaces its contents and 5122
     * appends to them.
     */
    private List<RedReadEntity> mReadList;
    @BindView(id = R.id.red_info_no_empty)
    private EmptyLayout redInfoNoEmpty;
    // 跳转到商户页面
    @BindView(click = true, id = R.id.red_shop_iv)
    private ImageView redShopIv;
    /**
     * Null when no user is stored, in which case requests send "0" as the user id.
     */
    private LoginBean mLoginBean;
    // 加载更多页面标记
    private int mPage = 0;
    ScrollView mScrollView;
    // 循环播放定时器
    private int loopTime = 5000;
    /**
     * Replaced by a new Timer on each setRollTimerTask, since a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer mRollTimer;

    final Handler mHandler = new RedPacketMainHandler(this);

    @Override
    protected void dispatchNetResponse(String result_code, int which_server, String result_json, Object obj) {
        super.dispatchNetResponse(result_code, which_server, result_json, obj);
        // Runs after the superclass handler; only the two red-packet server ids are handled, and
        // only result code "500" is parsed.
        switch (which_server) {

            case 5121:

                // Done before checking the result code, so the refresh spinner, carousel timer and
                // progress dialog end even on a failed reply.
                mPulltorefresh.onRefreshComplete();
                // 取消滚动定时器
                cancelRollTimeTask();
                cancelProgressDialog();
                if (result_code.equals("500")) {
                    try {
                        JSONObject jsObj = new JSONObject(result_json);
                        String msg = jsObj.getString("msg");
                        // The msg field is itself a JSON string and is parsed a second time to
                        // reach the two arrays.
                        JSONObject subJsonObject = new JSONObject(msg);

                        // A missing key throws JSONException, which is caught below, leaving the
                        // lists and views as they were.
                        JSONArray plannedJsonArray = new JSONArray(subJsonObject.getString("plannedlist"));
                        JSONArray readyJsonArray = new JSONArray(subJsonObject.getString("readylist"));

                        List<RedPlannedEntity> plannedList = (List<RedPlannedEntity>) GsonUtils.fromJson2(plannedJsonArray.toString(), new
                                RedPlannedTypeToken(this).getType());
                        List<RedReadEntity> readyList = (List<RedReadEntity>) GsonUtils.fromJson2(readyJsonArray.toString(), new
                                RedPacketReadTypeToken(this).getType());

                        // Both lists are emptied and the adapters told at once, so neither adapter
                        // sees stale items while the new data is applied.
                        mPlannedList.clear();
                        mReadList.clear();
                        mRedAdapter.notifyDataSetChanged();
                        mRedAdShowAdapter.notifyDataSetChanged();

                        if (readyList != null) {
                            // A full page of 10 or more means more may exist, so the page advances
                            // and pull-up loading is enabled; a short or null page allows only
                            // pull-down.
                            if (readyList.size() >= 10) {
                                mPage++;
                                mPulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                mPulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            mPulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (null == readyList || readyList.size() <= 0) {
                            redInfoNoEmpty.setVisibility(View.VISIBLE);
                        } else {
                            redInfoNoEmpty.setVisibility(View.GONE);
                            mReadList.addAll(readyList);
                            mRedAdapter.notifyDataSetChanged();
                        }

                        // With no ready and no planned packets the whole scroll view gives way to
                        // the no-info layout.
                        if ((readyList == null || readyList.size() == 0) && (plannedList == null || plannedList
                                .size() == 0)) {

                            noInfoLayout.setVisibility(View.VISIBLE);
                            mPulltorefresh.setVisibility(View.GONE);
                        } else if (plannedList != null) {
                            // 显示
                            noInfoLayout.setVisibility(View.GONE);
                            mPulltorefresh.setVisibility(View.VISIBLE);
                            mPlannedList.addAll(plannedList);
                            // plannedList can be non-null yet empty, which leads to the no-ad
                            // image branch below.
                            if (mPlannedList.size() > 0) {
                                // Rebuilds one dot per planned entity and resets adLastPosition to
                                // 0, so the page and dot set just below are always index 0 and
                                // that child exists.
                                setRedAdPointLayout();
                                mAdViewPager.setVisibility(View.VISIBLE);
                                adOvalLayout.setVisibility(View.VISIBLE);
                                redPacketNoAdIv.setVisibility(View.GONE);

                                // Each pass overwrites the same object's id, so the cached
                                // RedCountTime ends up carrying the last planned entity's key.
                                RedCountTime timeList = new RedCountTime();
                                for (RedPlannedEntity entity : mPlannedList) {
                                    timeList.id = MiscUtils.joinWithUnderscore(((CountTimeType.REDPACKET).getLabel()),
                                            entity.id);
                                    timeList.isRedShow = false;
                                }
                                CacheUtils.put("CAHCE_RED_COUNT", timeList);

                                // 共享倒计时缓存
                                BaseApplication.getInstance();
                                // Keys are the REDPACKET label joined to the entity id with an
                                // underscore, e.g. label_12; entries with empty left_time are
                                // skipped, and a non-numeric left_time throws
                                // NumberFormatException, which the JSONException handler does not
                                // catch.
                                HashMap<String, Integer> sharedCache = BaseApplication.sharedCache;
                                // 更新共享变量
                                for (RedPlannedEntity entity : mPlannedList) {
                                    if (TextUtils.isEmpty(entity.left_time)) continue;
                                    sharedCache.put(MiscUtils.joinWithUnderscore((CountTimeType.REDPACKET).getLabel(),
                                                    entity.id),
                                            Integer
                                                    .parseInt(entity.left_time));
                                }
                                // Started only after the shared map holds the new countdowns, and
                                // only if the service is not already running.
                                startRedCountService();

                                mRedAdShowAdapter.notifyDataSetChanged();
                                mAdViewPager.setCurrentItem(adLastPosition);
                                adOvalLayout.getChildAt(adLastPosition).setEnabled(true);
                                // The timer was cancelled at the top of this case, so only one
                                // carousel timer runs after each index reply.
                                setRollTimerTask();
                            } else {
                                noInfoLayout.setVisibility(View.GONE);
                                mPulltorefresh.setVisibility(View.VISIBLE);
                                stopRedCountService();

                                mAdViewPager.setVisibility(View.GONE);
                                adOvalLayout.setVisibility(View.GONE);
                                redPacketNoAdIv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached when plannedList is null but ready packets exist, so the
                            // list stays visible while the carousel is swapped for the no-ad
                            // image.
                            stopRedCountService();
                            mAdViewPager.setVisibility(View.GONE);
                            adOvalLayout.setVisibility(View.GONE);
                            redPacketNoAdIv.setVisibility(View.VISIBLE);
                        }

                        // Delayed 100 ms so the reset runs after this pass of visibility and
                        // adapter changes has been posted.
                        new Handler().postDelayed(new RedPacketScrollResetTask(this), 100L);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                break;

            case 5122:

                // Unlike 5121, a page reply leaves the progress dialog, the carousel timer and the
                // planned list untouched.
                mPulltorefresh.onRefreshComplete();
                if (result_code.equals("500")) {
                    try {
                        JSONObject mJson = new JSONObject(result_json);
                        String msg = mJson.getString("msg");
                        // Here msg is the ready array itself rather than an object wrapping it.
                        JSONArray redJson = new JSONArray(msg);

                        List<RedReadEntity> readList = (List<RedReadEntity>) GsonUtils.fromJson2(redJson.toString(), new
                                RedPacketReadListTypeToken(this).getType());

                        if (readList != null) {
                            if (readList.size() >= 10) {
                                mPage++;
                                mPulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                mPulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            mPulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        // 开红包记录
                        if (null != readList) {
                            mReadList.addAll(readList);
                            mRedAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        titleHeight = DensityUtils.dpToPx(this, 50.0F);
        // Must exist before getRedPacketIndexThread runs, since that method stops the service
        // through this intent.
        serviceIntent = new Intent(this, RedCountTimeService.class);
        // Created before the adapters, which keep these same list objects.
        mPlannedList = new ArrayList<RedPlannedEntity>();
        mReadList = new ArrayList<RedReadEntity>();

        mRedAdapter = new RedPacketListAdapter(mContext, mReadList);
        redInfoList.setAdapter(mRedAdapter);

        setPullToRefresh();
        mPulltorefresh.setOnRefreshListener(this);

        int parentWidth = DensityUtils.getScreenWidth(mContext);
        // 根据父控见中的广告图宽高来设置广告图存储空间的大小
        int parentHeight = (parentWidth * 440) / 640;
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(parentWidth, parentHeight));
        // The empty view fills what remains below the ad area less 20 px, e.g. 1920 - 742 - 20 =
        // 1158 px.
        redInfoNoEmpty.getLayoutParams().height = DensityUtils.getScreenHeight(mContext) - parentHeight - 20;
        mRedAdShowAdapter = new RedPacketMainAdAdapter(getSupportFragmentManager(), mPlannedList, this);
        mAdViewPager.setAdapter(mRedAdShowAdapter);
        // Dismissed when the 5121 reply arrives.
        showProgressDialog(getResources().getString(R.string.red_packet_get_data));
        // 展示红包列表详情类别数据
        getRedPacketIndexThread();

        redInfoList.setOnItemClickListener(this);
        mScrollView = mPulltorefresh.getRefreshableView();
        mPulltorefresh.setmScrollViewListener(new RedPacketScrollListener(this));
        mAdViewPager.setOnPageChangeListener(new RedPacketPageChangeListener(this));
        mAdViewPager.setOnTouchListener(new RedPacketTouchListener2(this));
    }

    /**
     * 轮播 终止轮播任务
     */
    final void cancelRollTimeTask() {
        // Safe to call before any timer exists; the cancelled Timer is not reused.
        if (mRollTimer != null) mRollTimer.cancel();
    }

    /**
     * 轮播 启动轮播任务
     */

    final void setRollTimerTask() {
        mRollTimer = new Timer();
        // The first roll runs 5 s after scheduling and then every 5 s.
        mRollTimer.schedule(new RedPacketRollTimerTask(this), loopTime, loopTime);
    }

    // 服务
    private Intent serviceIntent;

    /**
     * 开启红包计时服务
     */
    private void startRedCountService() {
        // The running check goes by the service's class name string.
        if (!ServiceUtils.isServiceRunning(this, "com.ralnevio.zhihuijia.service.RedCountTimeService")) {
            startService(serviceIntent);
        }
    }

    /**
     * 停止红包计时服务
     */
    private void stopRedCountService() {
        // Stops only when running, so calling this with no active service does nothing.
        if (ServiceUtils.isServiceRunning(this, "com.ralnevio.zhihuijia.service.RedCountTimeService")) {
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // 取消滚动定时器
        cancelRollTimeTask();

        // 停止倒计时服务
        stopRedCountService();

        // Clears pending roll messages so none reach the handler after the activity is gone.
        mHandler.removeMessages(VIEWPAGER_ROLL);
        mHandler.removeMessages(SCROLL_ROLL);
        super.onDestroy();
    }

    /**
     * 获取红包详细信息
     */
    private void getRedPacketIndexThread() {

        // 停止实时倒计时服务
        stopService(serviceIntent);

        // The stored user is re-read on every index request, so a login change shows up on the
        // next refresh.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            // Sends the configured share id and the user id, or "0" with no user; the reply
            // arrives as server 5121.
            RedPacketHelper.getLuckyMoneyIndex(this, AppConfig.shareId, mLoginBean.id);
        } else {
            RedPacketHelper.getLuckyMoneyIndex(this, AppConfig.shareId, "0");
        }
    }

    /**
     * 红包列表加载更多
     */
    private void getRedPacketOtherThread() {
        // Reuses the user loaded by the index request and reads preferences only if none is held
        // yet.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            // mPage at this point equals the number of full pages received; the reply arrives as
            // server 5122.
            RedPacketHelper.getLuckyMoneyList(this, AppConfig.shareId, mPage, mLoginBean.id);
        } else {
            RedPacketHelper.getLuckyMoneyList(this, AppConfig.shareId, mPage, "0");
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.app_redpacket_main);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mReadList directly, since the list adapter shows that same list.
        RedReadEntity mentity = mReadList.get(position);
        int get_flag = mentity.get_flag;
        // get_flag 0 means not yet opened: if packets remain (actual_count below total_count) the
        // grab dialog opens, otherwise the not-got detail page; flag 1 opens the got detail page,
        // and other values do nothing.
        if (get_flag == 0) {
            if (mentity.actual_count < mentity.total_count) {
                RedPacketDialog dialog = new RedPacketDialog(mContext, R.style.red_dialog, this, mentity, false);
                dialog.show();
                // The listener is attached after show, so it is in place before any user action in
                // the dialog.
                dialog.setListener(new RedPacketFragmentCallback(this));
            } else {
                toIntentActivity(1, mentity);
            }
        } else if (get_flag == 1) {
            // 开过红包之后跳转到获取红包详情页面
            toIntentActivity(0, mentity);
        }

    }

    /**
     * 页面跳转
     */
    private void toIntentActivity(int index, RedReadEntity entity) {

        Intent intent = new Intent();
        // Only 0 and 1 set a target class; any other index starts an intent with no component.
        switch (index) {
            case 0:
                intent.setClass(this, RedPacketGetDetailActivity.class);
                break;

            case 1:
                intent.setClass(this, RedPacketNotGetDetailActivity.class);
                break;
        }
        // The detail pages receive only the packet id under the "id" key.
        intent.putExtra("id", entity.id);
        startActivity(intent);
    }

    private void setPullToRefresh() {
        // 设置下拉刷新和上拉加载的提示文字
        ILoadingLayout headerLayout = mPulltorefresh.getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("获取最新红包");
        headerLayout.setRefreshingLabel("正在获取中...");
        headerLayout.setReleaseLabel("释放即可获取最新红包");

        ILoadingLayout footerLayout = mPulltorefresh.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("上拉加载更多数据");
        footerLayout.setRefreshingLabel("拼命加载中...");
        footerLayout.setReleaseLabel("释放即可加载更多");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 从0开始
        mPage = 0;
        getRedPacketIndexThread();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        getRedPacketOtherThread();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.red_shop_iv:
                // 当前广告商铺详情
                if (mPlannedList != null && mPlannedList.size() > 0) {
                    // Picks the entity on the carousel page currently tracked by adLastPosition.
                    RedPlannedEntity mPlanned = mPlannedList.get(adLastPosition);
                    // 避免空指针异处理
                    if (mPlanned != null && !TextUtils.isEmpty(mPlanned.company_id)) {
                        // company_type 1 opens a takeaway shop, or the supermarket page when
                        // prod_count exceeds 500; company_id must be numeric here or parseInt
                        // throws.
                        if (mPlanned.company_type == 1) {
                            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                            bean.id = Integer.parseInt(mPlanned.company_id);
                            if (mPlanned.prod_count <= 500) {
                                Intent intent = new Intent(this, TakeAwayShopMainActivity.class);
                                intent.putExtra("item_key", bean);
                                showActivity(this, intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("marekt_data", bean);
                                IntentUtils.startActivityWithExtras(this, SupermarketMainActivity.class, bundle);
                            }
                        } else {
                            // Any other company type opens the shop detail page with company_id
                            // passed as a string.
                            Bundle bundle = new Bundle();
                            bundle.putString("shop_id", mPlannedList.get(adLastPosition).company_id);
                            showActivity(this, FindShopsDetailsActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 抢红包界面处理
     */
    public void redFragmentUpdate() {
        // Same reset and reload as a pull-down refresh.
        mPage = 0;
        getRedPacketIndexThread();
    }

    /**
     * 根据集合初始化点的数量
     */
    private void setRedAdPointLayout() {
        if (mPlannedList != null && mPlannedList.size() > 0) {
            // Old dots are removed first, so the count always matches mPlannedList; each dot is a
            // 6dp square with a 20 px right margin, disabled until the caller enables the current
            // one.
            adOvalLayout.removeAllViews();
            int pointWidth = DensityUtils.dpToPx(mContext, 6.0F); // 点的宽
            for (int i = 0; i < mPlannedList.size(); i++) {
                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams ovalParams = new LinearLayout.LayoutParams(pointWidth, pointWidth);
                ovalParams.rightMargin = 20;
                point.setLayoutParams(ovalParams);
                point.setBackgroundResource(R.drawable.cs_red_ad_dot);
                point.setEnabled(false);
                adOvalLayout.addView(point);
            }
            // Keeps the tracked page in range of the freshly built dots.
            adLastPosition = 0;
        }
    }
}
