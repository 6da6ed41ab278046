/*
 * Shows a paged list of forum posts fetched for the stored login id, in a pull-to-refresh list
 * backed by ForumPostAdapter. The widget is set up first, then initView builds the list and
 * adapter and asks for page 0. Network responses come back through dispatchNetResponse: request
 * 1793 adds a batch of posts, and request 1794 removes the row at mDeletePosition. mForumBBsList
 * is shared with the adapter, so the activity changes that list and then notifies the adapter.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class MyForumActivity extends BaseActivity {

    @BindView(id = R.id.my_forum_list_lv)
    private PullToRefreshList mPullToRefreshList;
    @BindView(id = R.id.empty_layout)
    private EmptyLayout mEmptyLayout;
    private ListView mListView;

    /** 我的帖子列表 */
    List<ForumBBsListBean> mForumBBsList;
    /** 登录信息 */
    LoginBean mLoginBean;
    /** 页数 */
    int mPage = 0;

    /**
     * Holds the same list object as mForumBBsList, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private ForumPostAdapter mPostAdapter;
    /** 要删除Position */
    int mDeletePosition = 0;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_forum_activity);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        TitleBarFactory.createMyForumCollectBar(this);
        // Without a network the list is never built and mLoginBean stays null, so only the empty
        // layout is shown.
        if (!enableNetwork()) {
            mEmptyLayout.setErrorType(1);
        } else {
            // A null result leaves mLoginBean null, and getForumListData then shows error type 5
            // instead of sending a request.
            mLoginBean = (LoginBean) mUserPreference
                    .getObject("APP_USER_KEY");

            initView();
        }
    }

    private void initView() {
        mListView = (ListView) mPullToRefreshList.getRefreshView();
        // The transparent divider and the cleared overscroll header, footer and mode remove the
        // separator lines and edge effects.
        mListView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPullToRefreshList.setPullLoadEnabled(true);
        mPullToRefreshList.setPullRefreshEnabled(true);

        mForumBBsList = new ArrayList<>();
        // One third of the screen width, for example 360 on a screen 1080 pixels wide.
        int margin = BaseApplication.screenWidth / 3;
        mPostAdapter = new ForumPostAdapter(this, mForumBBsList, margin,mListView);
        mListView.setAdapter(mPostAdapter);
        // Each listener is given this activity, so its callbacks can reach the activity's methods
        // and state.
        mPullToRefreshList.setOnRefreshListener(new MyForumRefreshListener(this));
        mPostAdapter.setCollectClickListener(new ForumDeleteRequestListener(this));
        mPostAdapter.setVoteClickListener(new MyForumItemClickListener(this));
        mPostAdapter.setItemClickListener(new MyForumUserClickListener(this));

        // mPage is still 0 here, so the first response replaces the list.
        getForumListData();
    }

    @Override
    protected void dispatchNetResponse(String where, int requestCode, String resultCode, Object msg) {
        // Both pull indicators are ended for every response, whatever its request code, so neither
        // one keeps spinning.
        cancelProgressDialog();
        mPullToRefreshList.onPullDownRefreshComplete();
        mPullToRefreshList.onPullUpRefreshComplete();
        switch (requestCode) {
            case 1793:
                if ("500".equals(where)) {
                    if (msg != null) {
                        // Page 0 replaces the current rows, while later pages are appended after
                        // them.
                        if (mPage == 0) {
                            mForumBBsList.clear();
                        }
                        List<ForumBBsListBean> forumBBsListBeen = (List<ForumBBsListBean>) msg;
                        if (forumBBsListBeen.size() == 0) {
                            mEmptyLayout.setErrorImag(R.drawable.cs_error_tips);
                            mEmptyLayout.setErrorType(3);
                        }
                        // A batch under 10 items turns off pull-up loading and keeps mPage. For
                        // example, 4 items stop loading, while 10 items move mPage from 0 to 1.
                        if (forumBBsListBeen.size() < 10) {
                            mPullToRefreshList.setPullLoadEnabled(false);
                        } else {
                            mPage += 1;
                        }

                        mForumBBsList.addAll(forumBBsListBeen);
                        mPostAdapter.notifyDataSetChanged();
                    } else {
                        mEmptyLayout.setErrorImag(R.drawable.cs_error_tips);
                        mEmptyLayout.setErrorType(3);
                    }
                }
                break;
            case 1794:
                if ("500".equals(where)) {
                    // mDeletePosition must still be a valid index in mForumBBsList when this
                    // response arrives.
                    mForumBBsList.remove(mDeletePosition);
                    mPostAdapter.notifyDataSetChanged();
                    ViewInject.toast(getString(R.string.toast_delete_success));
                } else {
                    // On failure, msg is shown as text, so it must not be null here.
                    ViewInject.toast(msg.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getForumListData() {
        if (mLoginBean != null) {
            // Sends the login id, the current page and the value 5.
            ForumRequestHelper.myCollectionForumList(this, mLoginBean.id, mPage, 5);
        } else {
            mEmptyLayout.setErrorType(5);
        }
    }

}
