/*
 * Holds one thumbnail cell's image and total-count label so ForumPostImgAdapter can rebind
 * recycled cells without looking the views up again.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.ImageView;
import android.widget.TextView;

class ForumImgViewHolder {
    public ImageView image;
    public TextView countText;
    final ForumPostImgAdapter adapter;

    ForumImgViewHolder(ForumPostImgAdapter adapter) {
        this.adapter = adapter;
    }
}
