/*
 * Caches the views of one post row: the author header, title and content, the vote block, the
 * image grid with its own ForumPostImgAdapter, and the reply, like, delete and tag labels. The
 * owning ForumPostAdapter is kept in outerAdapter.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

class ForumPostViewHolder2 {

    public LinearLayout headerLayout;
    public RoundedImageView avatarImage;
    public TextView nickNameText;
    public TextView goldText;
    public TextView timeText;
    public ImageView moreIcon;

    public TextView titleText;
    public TextView contentText;

    public LinearLayout voteLayout;
    public TextView voteTitleText;
    public TextView voteCountText;
    public ForumPostGridView imageGrid;
    /**
     * Each holder has its own grid adapter field, so one image adapter can stay paired with one
     * row's grid.
     */
    public ForumPostImgAdapter imageAdapter;

    public TextView replyCountText;
    public TextView likeCountText;
    public TextView deleteText;
    public TextView tagText;

    public ImageView sexIcon;
    public ImageView levelIcon;
    public View divider;
    final ForumPostAdapter outerAdapter;
    ForumPostViewHolder2(ForumPostAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
