/*
 * Shows one paged list of forum posts for a board type and sort order, both taken from the
 * fragment arguments, inside a pull-to-refresh list. initWidget builds the list and starts a load,
 * and the response returns through dispatchNetResponse. That method appends the batch to
 * forumListItems and calls initLayout, which switches between the list and the empty view. With
 * sort order 1, the first post goes to the registered ForumSelectListener after each load and
 * after a result for request code 900. A broadcast receiver registered in initData is unregistered
 * in onDestroy.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumSortActivity;
import com.ralnevio.zhihuijia.adapter.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBean;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块排序
 */
public class ForumSortFragment extends BaseFragment {

    /**
     * 类型编号
     */
    public static final String KEY_TYPE_ID = "typeId";

    /**
     * 排序方式
     */
    public static final String KEY_ORDER_TYPE = "orderType";

    /**
     * 是否为管理者
     */
    public static final String KEY_IS_ADMIN = "isAdmin";

    @BindView(id = R.id.forum_sort_listview)
    private PullToRefreshList mPullToRefreshList;

    /**
     * pageCount holds the size of the last batch received, not a total. While page is 0, the next
     * response replaces the list instead of appending to it.
     */
    int pageCount = 0;
    int page = 0;

    int typeId = -1;
    int orderType = 1;

    /**
     * Set to 1 when the current user moderates this board. It comes from the arguments and can be
     * raised to 1 in initListView.
     */
    int isAdminIndex = 0;

    private static final int MOVE_TO_UP = 100;

    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;

    private ForumPostAdapter mListAdapter;

    int config_tag = -1;

    private View mView;

    List<ForumBean> forumListItems;

    Handler mHandler = new ForumSortHandler(this);

    int scrollToY;

    int screenHeight;

    private ForumSelectListener listener;

    /**
     * Index into forumListItems read by onActivityResult. It starts at 0, so the first post is
     * used until something else changes it.
     */
    int mCurrentSelectedPosition;

    ListView mListView;

    ForumSortActivity forumSortActivity;

    /**
     * 帖子数据加载
     */
    final void getForumListData() {

        // The load task is posted to a Handler on the calling thread's looper, so it runs after
        // the current call returns rather than inside it.
        new Handler().post(new ForumSortLoadTask(this));


    }

    private void initLayout() {

        // When orderType is 1, the listener gets the first post, or null when the list is empty.
        // It is called here without a null check, so it must be set before the first response
        // arrives.
        if (forumListItems != null && forumListItems.size() > 0) {
            if (orderType == 1 && forumListItems.size() > 0) {
                listener.onForumSelected(forumListItems.get(0));
            }
            // The two branches set different error types on the empty layout and show or hide the
            // list to match.
            mEmptyLayout.setErrorType(4);
            mPullToRefreshList.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setErrorType(3);
            mPullToRefreshList.setVisibility(View.GONE);
            if (orderType == 1) {
                listener.onForumSelected(null);
            }
        }

    }

    private void initListView() {

        forumListItems = new ArrayList<ForumBean>();

        mListView = mPullToRefreshList.getRefreshView();
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);

        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        if (isAdminIndex == 1) {

        }

        // A moderator whose board id equals this fragment's typeId is treated as admin, even when
        // the arguments said otherwise.
        if (loginBean != null && loginBean.moderator_type == 1) {
            if (loginBean.bbs_type_id == typeId) {
                isAdminIndex = 1;
            }
        }

        // This progress dialog is dismissed in dispatchNetResponse when the response arrives.
        showProgressDialog();

        getForumListData();

        mPullToRefreshList.setOnRefreshListener(new ForumSortRefreshListener(this));

        mListView.setOnItemClickListener(new ForumSortItemClickListener(this));

        mListView.setOnScrollListener(new ForumSortScrollListener(this));

    }

    /**
     * Registered in initData and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver ScrollToUpRecevier = new ForumSortReceiver(this);


    @Override
    protected void dispatchNetResponse(String taskId, int type, String errorCode, Object data) {
        switch (type) {
            case 16386: {
                cancelProgressDialog();
                mPullToRefreshList.onPullDownRefreshComplete();
                mPullToRefreshList.onPullUpRefreshComplete();
                // Both pull states are finished before the task id is checked, so a response for
                // another task still stops the refresh indicators.
                if ("500".equals(taskId)) {
                    if (data != null) {
                        // A first-page response replaces the list; later pages are appended.
                        if (page == 0) {
                            forumListItems.clear();
                        }
                        forumListItems.addAll((List<ForumBean>) data);
                        pageCount = ((List<ForumBean>) data).size();

                        // A batch of fewer than 10 items is taken as the last page. For example, 7
                        // items disables pull-up loading, while exactly 10 leaves it on.
                        if (pageCount < 10) {
                            mPullToRefreshList.setPullLoadEnabled(false);

                        }

                        initLayout();
                    } else if (data == null) {

                        // A null result still updates the layout, which shows the empty state if
                        // nothing was loaded before.
                        initLayout();

                    }

                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child.
     * With position 3 first visible, row height 200 and top -50, the result is 50 + 3 * 200 = 650.
     * Returns 0 when the list has no children.
     */
    public int getScrollY() {

        View c = mListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition
                * c.getHeight();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle state) {

        mView = inflater.inflate(R.layout.csl_forum_sort_listview, container,
                false);

        return mView;
    }


    @Override
    protected void initData() {
        super.initData();

        screenHeight = DensityUtils.getScreenHeight(mContext);

        // Missing keys fall back to typeId -1, orderType 1 and not admin. getArguments() must not
        // be null here.
        typeId = getArguments().getInt(KEY_TYPE_ID, -1);
        orderType = getArguments().getInt(KEY_ORDER_TYPE, 1);
        isAdminIndex = getArguments().getInt(KEY_IS_ADMIN, 0);

        IntentFilter mFilter = new IntentFilter("com.forumsortfragment.scrolltoup");
        // Priority 900 orders this receiver among receivers of ordered broadcasts. The same
        // receiver also handles the refresh action.
        mFilter.setPriority(900); // 设置广播接收的优先级
        mFilter.addAction("com.forumsortfragment.refresh");
        mContext.registerReceiver(ScrollToUpRecevier, mFilter);

    }

    @Override
    protected void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void initWidget(View parentView) {
        initListView();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回时直接采用新的点击数和评论数更新列表
        switch (requestCode) {
            case 900:
                //得到 评论数,点击数,新增评论数
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    String commentCount = data.getStringExtra("commentsCount");
                    String watchCount = data.getStringExtra("watchedCount");
                    String todayCount = data.getStringExtra("commentsAddCount");
                    if (mCurrentSelectedPosition > -1) {
                        String totalCount = forumListItems.get(0).getTotal_reply_count();
                        String watchCount1 = forumListItems.get(0).getTotal_count();
                        // The selected post takes the returned click and comment counts, and its
                        // total count is copied from the first post.
                        ForumBean f = forumListItems.get(mCurrentSelectedPosition);
                        String postId = f.getId();
                        //总的点击数和评论数更新
                        f.setClick_count(watchCount);
                        f.setTotal_count(watchCount1);
                        f.setComment_count(commentCount);
                        int count1 = Integer.parseInt(totalCount);
                        int count2 = Integer.parseInt(todayCount);
                        // The first post's reply total grows by the newly added comments, so "120"
                        // plus "3" becomes "123". The listener is then given the updated first
                        // post.
                        forumListItems.get(0).setTotal_reply_count(count1 + count2 + "");
                        if (listener != null){
                            listener.onForumSelected(forumListItems.get(0));
                        }
                    }
                }
              break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        // mContext is set before super.onAttach runs. The cast requires the host activity to be a
        // ForumSortActivity.
        this.mContext = activity;
        forumSortActivity = (ForumSortActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(ScrollToUpRecevier);
    }

    /**
     * Sets the listener that initLayout and onActivityResult notify with the current first post.
     */
    public void setOnGetNewestDataListener(ForumSelectListener listener) {
        this.listener = listener;

    }
}
