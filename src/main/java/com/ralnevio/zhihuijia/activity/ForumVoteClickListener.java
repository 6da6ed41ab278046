/*
 * Submits the choices ticked in the post's poll. It collects the ids of the checked choices into
 * the activity's curVoteIds and rejects an empty selection with a toast. It sends the vote request
 * only when the user is logged in.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumVoteChoicesEntity;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

import java.util.ArrayList;
import java.util.List;

class ForumVoteClickListener implements View.OnClickListener {
    final ForumDetailActivity activity;
    /** 帖子实体 */
    final ForumDetailEntity entity;

    ForumVoteClickListener(ForumDetailActivity activity, ForumDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        List<ForumVoteChoicesEntity> voteChoices = entity.getVote_choices();
        // A fresh list replaces curVoteIds on every click, so ids from an earlier click never
        // carry over. A null choice list leaves the new list empty, which then triggers the toast.
        activity.curVoteIds = new ArrayList<String>();
        if (voteChoices != null) {
            for (ForumVoteChoicesEntity voteEntity : voteChoices) {
                if (voteEntity.ischeck()) {
                    activity.curVoteIds.add(voteEntity.getId());
                }
            }
        }
        if (activity.curVoteIds.isEmpty()) {
            ViewInject.toast("请选择投票项");
            return;
        }
        // The progress dialog and the request run only for a logged-in user. Otherwise curVoteIds
        // stays filled with the current selection.
        if (activity.isLogined()) {
            activity.showProgressDialog();
            ForumRequestHelper.bbsFourmVoteChoice(activity, activity.forumId,
                    activity.mLoginBean.id, activity.curVoteIds);
        }
    }
}
