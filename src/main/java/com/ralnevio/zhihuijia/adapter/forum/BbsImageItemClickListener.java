/*
 * Item click listener for one post's image grid. The position of the clicked item, not a fixed
 * index, is passed with the post's image list to ForumPostAdapter2.startImageActivity.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

public class BbsImageItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPostAdapter2 adapter;
    private ForumBBsListBean bbsItem;

    public BbsImageItemClickListener(ForumPostAdapter2 forumPostAdapter, ForumBBsListBean forumBBsListBean) {
        adapter = forumPostAdapter;
        bbsItem = forumBBsListBean;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.startImageActivity(position, bbsItem.images);
    }
}
