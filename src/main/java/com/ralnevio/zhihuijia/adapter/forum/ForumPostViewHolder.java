/*
 * Plain holder of one post row's views plus the owning ForumPostAdapter2. Its fields are public
 * and left unset by the constructor, so whatever creates the holder must assign them before use.
 * footer holds a ForumPostImgAdapter rather than a view.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

class ForumPostViewHolder {

    public ImageView levelImage;

    public RoundedImageView avatarImage;

    public TextView nameText;

    public ForumPostGridView imageGrid;

    public TextView moreText;

    public View commentsContainer;

    public TextView contentText;

    public ImageView medalImage;

    public LinearLayout rootLayout;

    public ForumPostImgAdapter footer;

    public TextView titleText;

    public TextView countText;

    public TextView timeText;

    public ImageView lzImage;

    public TextView floorText;

    public TextView summaryText;

    public TextView deleteText;
    final ForumPostAdapter2 adapter;

    ForumPostViewHolder(ForumPostAdapter2 forumPostAdapter) {
        adapter = forumPostAdapter;
    }
}
