/*
 * Tapping a recommended forum on the forum home opens ForumDetailActivity for that forum and waits
 * for a result under request code 900.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;

/**
 * desc: 论坛首页-条目被点击
 */
class IndexForumItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexForumFragment fragment;

    IndexForumItemClickListener(final IndexForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        //推荐版块的版块id
        Intent intent = new Intent(fragment.mContext, ForumDetailActivity.class);
        // The tapped position is saved on the fragment first, and the forum id is then read from
        // forumListItems at that saved index, so both refer to the same row.
        fragment.mCurrentSelectedPosition = position;
        intent.putExtra("forumId", fragment.forumListItems.get(fragment.mCurrentSelectedPosition).getId());
        intent.putExtra("intent.jumptoback", true);
        fragment.startActivityForResult(intent, 900);
    }
}
