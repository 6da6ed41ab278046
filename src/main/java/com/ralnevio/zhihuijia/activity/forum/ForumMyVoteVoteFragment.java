/*
 * Fills a pull-to-refresh list with the user's forum posts, fetched page by page with "1" as the
 * final request argument, and tells the adapter the logged-in user's id. initView, run from
 * onActivityCreated, reads the stored user, sets up the list, adapter and listeners, and sends the
 * first request. dispatchNetResponse handles list pages and delete results. mPage and
 * mDeletePosition carry state between a request and its reply.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-我的投票-我的投票
 */
public class ForumMyVoteVoteFragment extends BaseFragment {
    Context mContext;
    @BindView(id = R.id.my_forum_list_lv)
    private PullToRefreshList pullToRefreshList;
    private ForumPostAdapter mPostAdapter;
    /**
     * Page index sent with each list request; it grows by one only when a reply holds 10 or more
     * rows.
     */
    int mPage = 0;
    /**
     * Index dropped from mForumBBsList once a 16391 reply reports 500.
     */
    int mDeletePosition = 0;
    private ListView mListView;
    LoginBean mLoginBean;
    List<ForumBBsListBean> mForumBBsList;



    /**
     * Sends the list request only when a user was loaded; otherwise it just closes the dialog, so
     * the list stays empty.
     */
    final void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 2, "1");
        } else {
            cancelProgressDialog();
        }
    }

    private void initView() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mListView = (ListView) pullToRefreshList.getRefreshView();
        mListView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1.0F));
        pullToRefreshList.setPullLoadEnabled(true);
        pullToRefreshList.setPullRefreshEnabled(true);
        // One list instance is shared with the adapter, so the changes made in dispatchNetResponse
        // show after notifyDataSetChanged.
        mForumBBsList = new ArrayList<ForumBBsListBean>();
        // Integer division: a 720 px screen gives 240 px thumbnails.
        int mThumbImgSize = BaseApplication.screenWidth / 3;
        mPostAdapter = new ForumPostAdapter(mContext, mForumBBsList, mThumbImgSize, mListView);
        // The user id reaches the adapter only when a stored user exists; without one no request
        // is sent either.
        if (mLoginBean != null) {
            mPostAdapter.setCurrentUserId(mLoginBean.id);
        }
        mListView.setAdapter(mPostAdapter);
        // Shown before the first request; every reply path and the no-user branch cancel it.
        showProgressDialog();
        getForumListData();
        pullToRefreshList.setOnRefreshListener(new MyVoteVotePullListener(this));
        mPostAdapter.setVoteClickListener(new MyVoteVoteItemClickListener(this));
        mPostAdapter.setItemClickListener(new MyVoteVoteUserClickListener(this));// 设置点击用户头像的监听
        mPostAdapter.setCollectClickListener(new MyVoteVoteDeleteListener(this)::accept);// 设置点击Item删除按钮的监听
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forum_fragment_my_send_post, container, false);
        // Kept for initView, which uses it for dpToPx and for building the adapter.
        mContext = v.getContext();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void dispatchNetResponse(String errcode, int reqtype, String errmsg, Object obj) {
        // Cleared first so the spinner and pull indicators stop even for unmatched request types
        // or failed replies.
        cancelProgressDialog();
        pullToRefreshList.onPullDownRefreshComplete();
        pullToRefreshList.onPullUpRefreshComplete();
        switch (reqtype) {
            case 16386:
                // The list is cleared only when mPage is 0 as the reply arrives. Example: mPage 2
                // with 10 rows appends them and moves to 3; 7 rows would append, keep 2 and stop
                // pull-up loading.
                if ("500".equals(errcode) && obj != null) {
                    if (mPage == 0) {
                        mForumBBsList.clear();
                    }
                    List<ForumBBsListBean> list = (List<ForumBBsListBean>) obj;
                    if (list.size() < 10) {
                        pullToRefreshList.setPullLoadEnabled(false);
                    } else {
                        mPage++;
                    }
                    mForumBBsList.addAll(list);
                    mPostAdapter.notifyDataSetChanged();
                }
                break;

            case 16391:
                if ("500".equals(errcode)) {
                    // Removes by index, so mDeletePosition must still point at a row when the
                    // reply comes back.
                    mForumBBsList.remove(mDeletePosition);
                    mPostAdapter.notifyDataSetChanged();
                    ViewInject.toast(getString(R.string.toast_delete_success));
                } else {
                    // Shows the reply object's text as the error; a null obj here would throw.
                    ViewInject.toast(obj.toString());
                }
                break;
        }
    }
}
