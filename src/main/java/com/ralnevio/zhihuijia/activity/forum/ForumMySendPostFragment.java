/*
 * Shows the current user's forum posts in a pull-to-refresh list and fetches them page by page
 * through ForumRequestHelper. inflaterView loads the logged-in user and the context.
 * onActivityCreated then runs initView, which builds the list and adapter, shows a progress dialog
 * and sends the first request. Replies arrive in dispatchNetResponse, which either appends a page
 * of posts or removes one deleted post from the shared list, then refreshes the adapter.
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

public class ForumMySendPostFragment extends BaseFragment {

    @BindView(id = R.id.my_forum_list_lv)
    private PullToRefreshList pullToRefreshList;

    /* 获取到ListView*/
    private ListView mListView;

	private ForumPostAdapter mPostAdapter;

    /* 当前页码*/
    int mPage = 0;

    int mDeletePosition = 0;

    List<ForumBBsListBean> mForumBBsList;

    Context mContext;

    LoginBean mLoginBean;

    /**
     * Without a stored login there is no user id to query, so the dialog shown in initView is
     * dismissed instead of sending a request.
     */
    final void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 0, null);
        } else {
            cancelProgressDialog();
        }
    }

    private void initView() {

        mListView = pullToRefreshList.getRefreshView();
        mListView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1f));

        pullToRefreshList.setPullLoadEnabled(true);
        pullToRefreshList.setPullRefreshEnabled(true);

        mForumBBsList = new ArrayList<ForumBBsListBean>();

        // Items are sized to a third of the screen width, for example 360 px on a screen 1080 px
        // wide.
        int itemWidth = BaseApplication.screenWidth / 3;
        mPostAdapter = new ForumPostAdapter(mContext, mForumBBsList, itemWidth,mListView);
        mListView.setAdapter(mPostAdapter);
        showProgressDialog();

        getForumListData();

        pullToRefreshList.setOnRefreshListener(new ForumMySendPostRefreshListener(this));
        mPostAdapter.setVoteClickListener(new ForumMySendPostClickListener(this));
        mPostAdapter.setItemClickListener(new ForumMySendPostUserClickListener(this));
        mPostAdapter.setCollectClickListener(new ForumMySendPostDeleteListener(this));
    }

    @Override
    protected void dispatchNetResponse(String mark, int stype, String murl, Object netResult) {
        // The dialog and both refresh indicators are stopped for every response type, so a failed
        // or unknown reply does not leave the list stuck refreshing.
        cancelProgressDialog();
        pullToRefreshList.onPullDownRefreshComplete();
        pullToRefreshList.onPullUpRefreshComplete();
        switch (stype) {
            case 16386:
                if ("500".equals(mark) && netResult != null) {
                    // Page 0 means a fresh load, so the old items are dropped before the new ones
                    // are added.
                    if (mPage == 0) {
                        mForumBBsList.clear();
                    }
                    List<ForumBBsListBean> list = (List<ForumBBsListBean>) netResult;

                    // A page shorter than 10 items is treated as the last one: pull-up loading is
                    // switched off and mPage stays where it is. For example, page 0 returning 10
                    // items moves mPage to 1, and a following page returning 4 items disables
                    // further loading.
                    if (list.size() < 10) {
                        pullToRefreshList.setPullLoadEnabled(false);
                    } else
                        mPage++;
                    mForumBBsList.addAll(list);
                    mPostAdapter.notifyDataSetChanged();
                }
                break;

            case 16391:
                if ("500".equals(mark)) {
                    // Removes the entry at mDeletePosition, so that index must point to the post
                    // the delete request was for when this reply arrives.
                    mForumBBsList.remove(mDeletePosition);
                    mPostAdapter.notifyDataSetChanged();
                    ViewInject.toast(getString(R.string.toast_delete_success));
                } else {
                    ViewInject.toast(netResult.toString());
                }
                break;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        View view = arg0.inflate(R.layout.forum_fragment_my_send_post, arg1, false);
        // Runs before initView, because onActivityCreated comes after view creation, so mLoginBean
        // and mContext are ready when the first request is built.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mContext = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
}
