package com.ralnevio.zhihuijia.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.forum.ForumPostAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户发表的全部帖子
 */
public class ForumUserSendPostFragment extends BaseFragment {

    /** 用户 id 的参数名 */
    public static final String KEY_USER_ID = "use_id";

    @BindView(id = R.id.post_pull_list)
    private PullToRefreshListView mPullListView;

    private ForumPostAdapter mPostAdapter;

    List<ForumBBsListBean> mForumBBsList = new ArrayList<ForumBBsListBean>();

    Context mContext;

    int mPage = 0;

    private String mUserId;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment_user_send_post, container, false);
        mContext = view.getContext();
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mUserId = getArguments() == null ? null : getArguments().getString(KEY_USER_ID);
        mPullListView.setMode(Mode.BOTH);
        mPostAdapter = new ForumPostAdapter(mContext, mForumBBsList,
                BaseApplication.screenWidth / 3, mPullListView, false);
        mPullListView.getRefreshableView().setAdapter(mPostAdapter);
        mPostAdapter.setThemeListener(new ForumUserSendPostBbsClickListener(this));
        mPostAdapter.setVoteListener(new ForumUserSendPostUserClickListener(this));
        mPullListView.setOnRefreshListener(new ForumUserSendPostRefreshListener(this));
        showProgressDialog();
        getForumListData();
    }

    /** 加载该用户的帖子（全部类型） */
    final void getForumListData() {
        ForumRequestHelper.bbsforumlist(this, mPage, mUserId, 0, null);
    }

    @Override
    protected void dispatchNetResponse(String status, int action, String entity, Object data) {
        cancelProgressDialog();
        if (action == 16386) {
            mPullListView.onRefreshComplete();
            if ("500".equals(status)) {
                @SuppressWarnings("unchecked")
                List<ForumBBsListBean> list = (List<ForumBBsListBean>) data;
                if (mPage == 0) {
                    mForumBBsList.clear();
                }
                if (list != null && list.size() > 0) {
                    mPage++;
                    mForumBBsList.addAll(list);
                }
                mPostAdapter.notifyDataSetChanged();
            }
        }
    }
}
