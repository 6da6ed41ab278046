/*
 * Opens a post's pictures at a given position when a view is clicked, passing the post's images
 * list to the post adapter's showImages.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

public class ImageClickListener2 implements android.view.View.OnClickListener {
    final ForumPostAdapter adapter;
    private ForumBBsListBean bean;
    /**
     * Fixed at construction, so every click opens the same picture index.
     */
    private int position;

    public ImageClickListener2(ForumPostAdapter adapter,ForumBBsListBean bean, int position) {
        this.adapter = adapter ;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showImages(position, bean.images);    // 查看图片
    }
}
