/*
 * Caches the views of one thread row: title, content, time, counters, author details, a text vote
 * list with its ForumVoteListAdapter, and an image grid with its ForumVoteImgAdapter for picture
 * votes. The owning ForumPostAdapter is kept in outerAdapter.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

class ForumThreadViewHolder {
    public TextView titleText;
    public TextView contentText;
    public TextView timeText;
    public TextView likeCountText;
    public TextView replyCountText;
    public ListView voteList;
    /**
     * Separate adapters are kept for the text vote list and the picture vote grid, one of each per
     * holder.
     */
    public ForumVoteListAdapter voteListAdapter;
    public TextView deleteText;
    public TextView countText;
    public TextView tagText;
    public TextView moreText;

    public LinearLayout voteLayout;
    public GridView imageGrid;
    public ForumVoteImgAdapter voteAdapter;
    public LinearLayout footerLayout;
    public ImageView sexIcon;
    public ImageView levelIcon;
    public TextView goldText;
    public TextView stateText;
    public RoundedImageView avatarImage;
    public TextView nickNameText;
    public View divider;

    final ForumPostAdapter outerAdapter;
    ForumThreadViewHolder(ForumPostAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
