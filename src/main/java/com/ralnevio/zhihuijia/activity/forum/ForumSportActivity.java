package com.ralnevio.zhihuijia.activity.forum;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.CommodityConditionAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumCategoryAdapter2;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ScreenTypeAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.CommonPopItem;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.enums.ForumSportTimeType;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.utils.TranslateAnimations;
import com.ralnevio.zhihuijia.view.dialog.ForumScreenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动（报名帖）列表：按分类、发起时间、标签筛选
 */
public class ForumSportActivity extends BaseActivity {

    /** 首页菜单传入的标签 id */
    public static final String KEY_TAGID = "KEY_TAGID";

    /** 活动帖的论坛类型 */
    private static final int BBS_TYPE_SPORT = 3;

    @BindView(id = R.id.sport_pull_list)
    private PullToRefreshListView mPullListView;

    @BindView(id = R.id.sport_filter_layout)
    private LinearLayout mFilterLayout;

    @BindView(id = R.id.sport_type_tv, click = true)
    TextView sprotTypeTv;

    @BindView(id = R.id.sport_time_tv, click = true)
    TextView sportTimeTv;

    @BindView(id = R.id.sport_lable_tv, click = true)
    TextView sportLableTv;

    private ForumPostAdapter mPostAdapter;

    List<ForumBBsListBean> forumBBsList = new ArrayList<ForumBBsListBean>();

    /** 分类（第一项为全部） */
    List<AppForumCategoryEntity> categoryList = new ArrayList<AppForumCategoryEntity>();

    /** 标签（第一项为全部） */
    List<CommonPopItem> tagItemList = new ArrayList<CommonPopItem>();

    /** 发帖类型选择（活动列表直接发起活动，不使用） */
    ForumScreenDialog screenTypeDialog;

    private PopupWindow mTypePopwindow;
    private PopupWindow mTimePopwindow;
    PopupWindow flagPopwindow;

    int typeId = 0;
    int endType = ForumSportTimeType.ALLTIME.getCode();
    int actTag = 0;
    int actTagPosition = 0;
    private int mPage = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_sport);
    }

    @Override
    public void initData() {
        super.initData();
        AppForumCategoryEntity all = new AppForumCategoryEntity();
        all.id = 0;
        all.title = "全部";
        categoryList.add(all);
        CommonPopItem allTag = new CommonPopItem();
        allTag.setId(0);
        allTag.setTitle("全部");
        tagItemList.add(allTag);
        HomeResultBean home = BaseApplication.getInstance().getHomeResult();
        if (home != null) {
            if (home.getmForumCategory() != null) {
                categoryList.addAll(home.getmForumCategory());
            }
            if (home.getAccTag() != null) {
                tagItemList.addAll(home.getAccTag());
            }
        }
        actTag = getIntent().getIntExtra(KEY_TAGID, 0);
        for (int i = 0; i < tagItemList.size(); i++) {
            if (tagItemList.get(i).getId() == actTag) {
                actTagPosition = i;
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createActivityBar(this).setRightListener(new SportPublishTitleListener(this));
        if (actTagPosition > 0) {
            sportLableTv.setText(tagItemList.get(actTagPosition).getTitle());
        }
        mPullListView.setMode(Mode.BOTH);
        mPostAdapter = new ForumPostAdapter(mContext, forumBBsList,
                BaseApplication.screenWidth / 3, mPullListView, false);
        mPullListView.getRefreshableView().setAdapter(mPostAdapter);
        mPostAdapter.setThemeListener(new ForumSportBbsClickListener(this));
        mPostAdapter.setVoteListener(new SportUserItemClickListener(this));
        mPullListView.setOnRefreshListener(new SportPullRefreshListener(this));
        getWindow().getDecorView().post(new SportInitRunnable(this));
        getBBsListThread();
    }

    /** 按当前筛选条件重新加载第一页 */
    final void getBBsListThread() {
        mPage = 0;
        showProgressDialog();
        loadPage();
    }

    /** 下拉刷新 */
    final void pullDownThread() {
        mPage = 0;
        loadPage();
    }

    /** 上拉加载下一页 */
    final void pullUpThread() {
        loadPage();
    }

    private void loadPage() {
        ForumRequestHelper.bbsforumlistSport(this, actTag, endType, mPage,
                BBS_TYPE_SPORT, typeId);
    }

    /** 创建下拉筛选弹窗，点击阴影处关闭 */
    private PopupWindow createConditionPop(BaseAdapter adapter) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00));
        pop.setAnimationStyle(R.style.multPopShowTheme);
        ((ListView) view.findViewById(R.id.item_list)).setAdapter(adapter);
        view.findViewById(R.id.shadeow_ll).setOnClickListener(
                new ForumSportPopupDismissListener(this, pop));
        return pop;
    }

    private static ListView listOf(PopupWindow pop) {
        return (ListView) pop.getContentView().findViewById(R.id.item_list);
    }

    /** 初始化分类弹窗 */
    final void sportTypeWindow() {
        ForumCategoryAdapter2 adapter = new ForumCategoryAdapter2(categoryList);
        mTypePopwindow = createConditionPop(adapter);
        listOf(mTypePopwindow).setOnItemClickListener(
                new ForumSportCategoryClickListener(this, adapter, mTypePopwindow));
    }

    /** 初始化发起时间弹窗 */
    final void timeTypeWindow() {
        ScreenTypeAdapter adapter = new ScreenTypeAdapter(ForumSportTimeType.getLabels(), 0);
        mTimePopwindow = createConditionPop(adapter);
        listOf(mTimePopwindow).setOnItemClickListener(
                new ForumSportTimeClickListener(this, adapter, mTimePopwindow));
    }

    /** 初始化标签弹窗，position 为选中的标签 */
    final void flagTypeWindow(int position) {
        CommodityConditionAdapter adapter = new CommodityConditionAdapter(tagItemList);
        adapter.setSelectedPosition(position);
        flagPopwindow = createConditionPop(adapter);
        listOf(flagPopwindow).setOnItemClickListener(new ForumSportTagClickListener(this, adapter));
    }

    private void showPop(PopupWindow pop) {
        if (pop != null) {
            pop.getContentView().findViewById(R.id.item_list_parent)
                    .startAnimation(TranslateAnimations.createDropInAnimation(500L));
            pop.showAsDropDown(mFilterLayout);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sport_type_tv:
                showPop(mTypePopwindow);
                break;
            case R.id.sport_time_tv:
                showPop(mTimePopwindow);
                break;
            case R.id.sport_lable_tv:
                showPop(flagPopwindow);
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int action, String entity, Object adapt) {
        super.dispatchNetResponse(status, action, entity, adapt);
        cancelProgressDialog();
        if (action == 16386) {
            mPullListView.onRefreshComplete();
            if ("500".equals(status)) {
                @SuppressWarnings("unchecked")
                List<ForumBBsListBean> list = (List<ForumBBsListBean>) adapt;
                if (mPage == 0) {
                    forumBBsList.clear();
                }
                if (list != null && list.size() > 0) {
                    mPage++;
                    forumBBsList.addAll(list);
                }
                mPostAdapter.notifyDataSetChanged();
            }
        }
    }
}
