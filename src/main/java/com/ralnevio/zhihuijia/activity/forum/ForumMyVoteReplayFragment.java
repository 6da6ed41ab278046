/*
 * Inflates the same forum_fragment_my_send_post layout as the send tab and does nothing more;
 * dispatchNetResponse ignores every reply, so the layout appears with no data loaded.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseFragment;

/**
 * 社区-我的投票-已参加的投票
 *
 */
public class ForumMyVoteReplayFragment extends BaseFragment{


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forum_fragment_my_send_post, container, false);
    }

    @Override
    protected void dispatchNetResponse(String flag, int id, String message, Object obj) {

    }
}
