/*
 * Opens the personal page of a participant tapped in the post's joined-user list, passing their
 * user id and nickname.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserEntity;

class ForumJoinUserItemClickListener implements AdapterView.OnItemClickListener {
    final ForumDetailActivity activity;
    final ForumDetailEntity entity;

    ForumJoinUserItemClickListener(ForumDetailActivity activity, ForumDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes straight into the entity's join list, so the list on screen
        // must be that same list in the same order. The entity is fixed at construction, so a
        // later reload of the post is not seen here.
        ForumJoinUserEntity joinUserEntity = entity.getJoin_list().get(position);
        ForumSelfActivity.launcher(activity, joinUserEntity.getUserid(), joinUserEntity.getNickname());
    }
}
