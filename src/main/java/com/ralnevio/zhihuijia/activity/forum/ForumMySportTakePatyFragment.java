/*
 * Shows the posts the logged-in user has taken part in, using the same pull-to-refresh list,
 * layout and paging as the send-post fragment. It differs in passing "1" as the last argument to
 * bbsforumlist, turning on setShowDelete on the adapter, registering only theme, reply and look
 * listeners, and handling only the list response. initView runs from onActivityCreated: it loads
 * the stored login object, builds the adapter over mForumBBsList, requests the first page and
 * hooks up the pull listener. Each later response merges a page into mForumBBsList.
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
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter2;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import java.util.ArrayList;
import java.util.List;

public class ForumMySportTakePatyFragment extends BaseFragment {

    @BindView(id = R.id.my_forum_list_lv)
    private PullToRefreshList pullToRefreshList;
    private ListView mListView;
    private ForumPostAdapter2 mSportAdapter;
    /**
     * Package-private like mForumBBsList, so same-package classes, such as the pull listener given
     * this fragment, can reach the paging state.
     */
    int mPage = 0;
    private LoginBean mLoginBean;
    List<ForumBBsListBean> mForumBBsList;
    private int mDeletePosition = 0;

    Context mContext;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment_my_send_post,
                container, false);
        mContext = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * 我参与的帖子
     */
    final void getForumListData() {
        // With no stored login nothing is requested, and the dialog opened in initView is closed
        // at once.
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 3, "1");
        } else {
            cancelProgressDialog();
        }
    }

    private void initDelete() {
        mSportAdapter.setThemeListener(new MySportTakePartItemClickListener(this));
        mSportAdapter.setReplyListener(new MySportTakePartUserClickListener(this));
        mSportAdapter.setLookListener(new MySportTakePartJoinClickListener(this));
    }

    private void initView() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mListView = (ListView) pullToRefreshList.getRefreshView();
        mListView.setDivider(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        mListView.setOverscrollFooter(null);
        mListView.setOverscrollHeader(null);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setDividerHeight(DensityUtils.dpToPx(mContext, 1));
        pullToRefreshList.setPullLoadEnabled(true);
        pullToRefreshList.setPullRefreshEnabled(true);
        mForumBBsList = new ArrayList<>();
        // Each post image slot gets a third of the screen width; for example, a screenWidth of
        // 1080 gives 360.
        int screenWidthPer3 = mAppcation.screenWidth / 3;
        mSportAdapter = new ForumPostAdapter2(mContext, mForumBBsList,
                screenWidthPer3, mListView);
        mSportAdapter.setShowDelete(true);
        mListView.setAdapter(mSportAdapter);
        showProgressDialog();
        getForumListData();
        pullToRefreshList.setOnRefreshListener(new MySportTakePartPullListener(this));
        initDelete();
    }

    @Override
    protected void dispatchNetResponse(String sign, int requestCode,
                                       String errorMessage, Object msg) {
        cancelProgressDialog();
        // Both pull directions finish on every response, so a refresh gesture never stays open.
        pullToRefreshList.onPullDownRefreshComplete();
        pullToRefreshList.onPullUpRefreshComplete();
        switch (requestCode) {
            case 16386:
                // A response whose sign is not "500", or whose msg is null, only ends the refresh
                // and leaves the list unchanged.
                if ("500".equals(sign) && msg != null) {
                    // Page 0 drops the old rows first, so a pull-down refresh replaces the list.
                    if (mPage == 0) {
                        mForumBBsList.clear();
                    }
                    List<ForumBBsListBean> infoes = (List<ForumBBsListBean>) msg;
                    // Fewer than 10 rows disables pull-up loading, while a full page advances
                    // mPage. Example: 12 rows at mPage 0 → mPage 1 with all 12 appended; a
                    // following 0-row page disables loading and mPage stays 1.
                    if (infoes.size() < 10) {
                        pullToRefreshList.setPullLoadEnabled(false);
                    } else {
                        mPage++;
                    }
                    mForumBBsList.addAll(infoes);
                    mSportAdapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }
}
