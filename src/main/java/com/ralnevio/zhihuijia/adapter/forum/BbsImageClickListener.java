/*
 * Click listener fixed to one post and one index. Each click passes that stored index and the
 * post's image list to ForumPostAdapter2.startImageActivity, so every view given this listener
 * opens at the same position.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

public class BbsImageClickListener implements View.OnClickListener {
    final ForumPostAdapter2 adapter;
    private ForumBBsListBean bbsItem;
    private int position;

    public BbsImageClickListener(ForumPostAdapter2 forumPostAdapter, ForumBBsListBean forumBBsListBean, int position2) {
        adapter = forumPostAdapter;
        bbsItem = forumBBsListBean;
        position = position2;
    }

    @Override
    public void onClick(View v) {
        adapter.startImageActivity(position, bbsItem.images);
    }
}
