/*
 * Keeps one vote grid cell's image and vote-count label so ForumVoteImgAdapter can rebind recycled
 * cells without looking the views up again.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.ImageView;
import android.widget.TextView;

class ForumVoteImgViewHolder {
    public ImageView image;
    public TextView countText;
    final ForumVoteImgAdapter adapter;
    ForumVoteImgViewHolder(ForumVoteImgAdapter adapter) {
        this.adapter = adapter;
    }
}
