/*
 * Builds the forum home screen: a paged grid of forum categories, a list of recommended posts
 * inside a pull-to-refresh scroll view, a title bar and a slide menu. initData reads the category
 * list and the template number `temp` from the application's cached home result, and decodes the
 * menu background bitmap. initWidget then builds the title bar, grid pages, post list and scroll
 * view, and fires the recommended-forum request. Network replies come back through
 * dispatchNetResponse, which picks the branch by request code. Helper classes named IndexForum…
 * are given this fragment and call back into its package-private methods.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumSortListActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.adapter.ForumPostAdapter;
import com.ralnevio.zhihuijia.adapter.ForumSortGridAdapter;
import com.ralnevio.zhihuijia.adapter.ForumViewpagerAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBean;
import com.ralnevio.zhihuijia.data.forum.PointIndcation;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.BitmapUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.IViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexForumFragment extends BaseFragment {

    private static final long DELAY_MILLIS = 300L;
    /**
     * Kept as a float so the division in initViewpager has a fractional part for Math.ceil to
     * round up; integer division would drop a partly filled last page.
     */
    private static float SORT_PAGE_SIZE_Four = 4.0f;
    private static float SORT_PAGE_SIZE_SIX = 6.0f;
    private static final int INTENT_COMMENT = 100;
    /**
     * Replaced by the list from the recommended-forum response; onActivityResult indexes into it
     * with mCurrentSelectedPosition.
     */
    List<ForumBean> forumListItems = new ArrayList<>();
    private List<AppForumCategoryEntity> forumSort = new ArrayList<>();
    private ImageLoader bitmapManager = new ImageLoader();
    LoginBean mLoginBean;
    /**
     * Template selector. 2 gives a single page of six items in two columns; any other value pages
     * four items at a time. It stays 1 when the home result or its template is missing.
     */
    private int temp = 1;
    private ForumSortGridAdapter gridViewAdapter;
    /**
     * Page index to grid view. It is recreated in getSortTemp, filled in initViewpager and handed
     * to ForumViewpagerAdapter, so getSortTemp must run before initViewpager.
     */
    private Map<Integer, IGridView> map;
    @BindView(id = R.id.forum_scrollview)
    private PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(click = true, id = R.id.forum_up)
    private ImageView forum_up;
    //最上面的listview
    @BindView(id = R.id.forum_listview)
    private ListView forum_listview;
    //分类按钮
    @BindView(click = true, id = R.id.forum_all)
    private TextView forum_all;
    //换一组按钮
    @BindView(click = true, id = R.id.forum_change_gorup)
    private TextView forum_change_gorup;
    PointIndcation pointIndcation;
    @BindView(id = R.id.viewGroup)
    private ViewGroup mViewGroup;
    @BindView(id = R.id.forum_viewpager)
    private IViewPager mViewPager;
    //滑动菜单
    @BindView(id = R.id.forum_slideholder)
    net.simonvt.menudrawer.MenuDrawer menuDrawer;
    private Bitmap slideMemuBgBitmap;
    private ForumPostAdapter mForumListAdapter;
    private BroadcastReceiver loginstateReceiver = new IndexForumLoginReceiver(this);
    private LocalBroadcastManager mBroadcastManager;
    @BindView(id = R.id.public_title_bar)
    private RelativeLayout mTitleLay;
    @BindView(click = true, id = R.id.forum_slidemenu_headimage)
    ScrollView mScrollView;
    /**
     * Index into forumListItems; onActivityResult only uses it when it is above -1.
     */
    int mCurrentSelectedPosition;

    /**
     * 获取推荐版块
     */
    final void getRecommendForum() {
        // The fragment is passed in so the helper can report its reply back to it.
        ForumRequestHelper.getRecommendForum(IndexForumFragment.this);
    }

    /**
     * With no cached home result, forumSort keeps its earlier value and temp stays unchanged. map
     * is always replaced, so a rebuild starts from an empty page map.
     */
    private void getSortTemp() {
        HomeResultBean homeBean = mAppcation.getHomeResult();
        if (homeBean != null) {
            forumSort = homeBean.getmForumCategory();
        }
        map = new HashMap<>();
        if (homeBean != null && homeBean.getmTemplate() != null) {
            temp = homeBean.getmTemplate().getTemp5();
        }
    }

    private void initListView() {
        forum_listview.setAdapter(mForumListAdapter);
        forum_listview.setOnItemClickListener(new IndexForumItemClickListener(this));
    }

    private void initScrollView() {
        getRecommendForum();
        // Only pulling down from the top triggers a refresh.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Replaces the bound view with the inner scrollable view; the forum_up click scrolls this
        // instance.
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.smoothScrollTo(0, 0);// 滚动到顶部
        mPullToRefreshScrollView
                .setOnRefreshListener(new IndexForumRefreshListener(this));
    }

    /**
     * 设置滑动菜单
     */
    final void initSlideMenu() {
        setSlideMenuStyle();
        // A null result means no stored user; isLogined uses the same key and the same rule.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

    }

    private void initTitleBar() {
        TitleBarFactory.createSlideMenuBar(mActivity, mTitleLay)
                .setBackListener(new IndexForumMenuListener(this));
    }

    /**
     * 初始化版块分类的分页
     */
    final void initViewpager() {
        // For example, with temp 1 and 6 categories, 6/4.0 = 1.5 gives 2 pages and a two-dot
        // indicator. With 3 categories there is 1 page and the indicator is hidden. With 9
        // categories, 2.25 rounds to 3 and is capped at 2. With no categories there are 0 pages
        // and the loop adds none.
        int columns = 4;
        int pageCount;
        int pageSize = 4;
        //判断模块是五还是六
        if (temp == 2) {//6
            pageSize = 6;
            columns = 2;
            pageCount = 1;
            mViewGroup.setVisibility(View.GONE);
        } else {//5
            pageCount = (int) Math.ceil(forumSort.size() / SORT_PAGE_SIZE_Four);
            // 最多2页
            if (pageCount > 2) {
                pageCount = 2;
            }
            mViewGroup.setVisibility(View.VISIBLE);

            if (pageCount <= 1) {
                mViewGroup.setVisibility(View.GONE);
            } else {
                pointIndcation = new PointIndcation(mContext,
                        (LinearLayout) mViewGroup, pageCount);
            }
        }
        for (int i = 0; i < pageCount; i++) {
            // Each page's adapter gets the whole category list plus its page index and page size.
            // The field is overwritten each time, so it ends up holding the last page's adapter.
            gridViewAdapter = new ForumSortGridAdapter(mContext, forumSort, i,
                    pageSize, temp);
            IGridView gridView = new IGridView(mContext);
            gridView.setNumColumns(columns);
            gridView.setCacheColorHint(getResources().getColor(
                    android.R.color.transparent));
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // 加载gridView的数据
            gridView.setAdapter(gridViewAdapter);
            // The adapter itself handles item taps on its grid.
            gridView.setOnItemClickListener(gridViewAdapter);
            map.put(i, gridView);
        }
        ForumViewpagerAdapter viewPagerAdapter = new ForumViewpagerAdapter(
                mContext, map);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ForumPageChangeListener(this));
    }
    private void initbitmap() {
        // The bitmap is decoded only once; the later call from onStart skips the work while it is
        // still held.
        if (slideMemuBgBitmap == null) {
            int screenwidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
            int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
            // Decoded with the screen's pixel width and height as the target size.
            slideMemuBgBitmap = BitmapUtils.decodeBitmap(mContext, R.drawable.cs_forum_slidemenu_bg, new ImageSize(screenwidth, screenHeight));
        }
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params are taken from the container.
        return inflater.inflate(R.layout.app_index_fragment_forum, null);
    }

    @Override
    protected void initData() {
        super.initData();
        getSortTemp();
        initbitmap();
    }

    @Override
    protected void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // This dialog is dismissed in the 16385 branch of dispatchNetResponse; the change-group
        // click shows it again the same way.
        showProgressDialog();
        initTitleBar();
        // Needs the map and temp set by getSortTemp during initData.
        initViewpager();
        initListView();
        initScrollView();
        initSlideMenu();
    }

    @Override
    protected void dispatchNetResponse(String caller, int code, String resultStr, Object resultObj) {
        switch (code) {
            case 16393:
                // 版主申请结果
                if ("500".equals(caller)) {
                    try {
                        // The "msg" field holds a JSON string, so it is parsed a second time.
                        // Status 1 also sets moderator_type to 1, any status is stored, and the
                        // updated bean is written back to preferences so later reads see it.
                        String msg = new JSONObject(resultStr).getString("msg");
                        JSONObject msgObject = new JSONObject(msg);
                        int status = msgObject.getInt("status");
                        if (status == 1) {
                            mLoginBean.moderator_type = 1;
                        }
                        mLoginBean.moderator_status = status;
                        mLoginBean.moderator_remark = msgObject.getString("remark");
                        mUserPreference.put("APP_USER_KEY", mLoginBean);
                        setMenueInfoText();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 16385:
                //获取推荐论坛列表
                cancelProgressDialog();
                mPullToRefreshScrollView.onRefreshComplete();
                if ("500".equals(caller)) {
                    if (resultObj != null) {
                        forumListItems.clear();
                        forumListItems = (List<ForumBean>) resultObj;
                        if (forumListItems != null) {
                        }
                    }
                    // Reports the network as working after a success; caller "-2" reports a
                    // network failure, and any other caller shows the result object's text as a
                    // toast.
                    HomeItemRouter.broadcastNetworkState(mContext, false);
                } else if (caller.equals("-2")) {
                    HomeItemRouter.broadcastNetworkState(mContext, true);
                } else {
                    if (resultObj != null)
                        ViewInject.toast(resultObj.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 900 returns updated counts as string extras "commentsCount" and "watchedCount".
        // These are written onto the post at mCurrentSelectedPosition.
        if (requestCode == 900) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    String commentsCount = data.getStringExtra("commentsCount");
                    String watchedCount = data.getStringExtra("watchedCount");
                    if (mCurrentSelectedPosition > -1) {
                        forumListItems.get(mCurrentSelectedPosition).getId();
                        forumListItems.get(mCurrentSelectedPosition)
                                .setClick_count(watchedCount);
                        forumListItems.get(mCurrentSelectedPosition)
                                .setComment_count(commentsCount);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Decodes the bitmap again only if it is no longer held.
        initbitmap();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void registerBroadcast() {
        // A local broadcast manager delivers intents only within this app's process.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        mBroadcastManager.registerReceiver(loginstateReceiver, intentFilter);
    }

    @Override
    protected void unRegisterBroadcast() {
        // Relies on registerBroadcast having set mBroadcastManager first.
        mBroadcastManager.unregisterReceiver(loginstateReceiver);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.forum_up:
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.forum_all:
                Intent intent = new Intent(mContext,
                        ForumSortListActivity.class);
                // The category list is passed to the category screen as a single Serializable
                // extra.
                intent.putExtra("forumSortEntity", (Serializable) forumSort);
                startActivity(intent);
                break;
            case R.id.forum_change_gorup:
                // Fetches the recommended list again; the dialog closes when the 16385 reply
                // arrives.
                showProgressDialog();
                getRecommendForum();
                break;
            default:
                break;
        }
    }

    private void setMenueInfoText() {
    }
    private void setSlideMenuStyle() {
        menuDrawer.setDropShadowSize(0);
    }

    private void showActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

    private void showActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Reads the stored user again on each call and refreshes mLoginBean. With no user it opens the
     * login screen and returns false.
     */
    final boolean isLogined() {
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            showActivity(LoginActivity.class);
            return false;
        }
        return true;
    }
    /**
     * Returns true if the cached categories differ from forumSort at any index, or if there are
     * more of them. For example, 4 held and 5 cached returns true at index 4. A shorter cached
     * list with a matching start does not count as a change. The template check comes next and
     * updates temp as a side effect.
     */
    final boolean isTempChange() {
        List<AppForumCategoryEntity> forumSorttemp = mAppcation.getHomeResult().getmForumCategory();
        for (int i = 0; i < forumSorttemp.size(); i++) {
            if (i >= forumSort.size()) {
                return true;
            } else {
                if (!forumSorttemp.get(i).equals(forumSort.get(i))) {
                    return true;
                }
            }
        }

        HomeResultBean homeBean = mAppcation.getHomeResult();
        int temp5 = -1;
        // Only a positive template number is considered; otherwise temp5 stays -1 and the template
        // check is skipped.
        if (homeBean != null && homeBean.getmTemplate() != null
                && homeBean.getmTemplate().getTemp5() > 0) {
            temp5 = homeBean.getmTemplate().getTemp5();
        }
        if (temp5 != -1) {
            if (temp5 != temp) {
                temp = temp5;
                return true;
            }
        }
        return false;
    }
    /**
     * 查询版主申请的结果
     */
    final void queryModeratorThread() {
        // Runs the moderator query task on a new background thread, so it does not block the UI
        // thread.
        new Thread(new IndexForumAdminQueryTask(this)).start();
    }
}
