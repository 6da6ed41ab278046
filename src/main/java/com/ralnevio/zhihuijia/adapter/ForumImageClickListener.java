/*
 * Opens ShowImageActivity when a forum grid cell is tapped, passing the owner's selectedUrls as a
 * String array under "imageUrls" and the tapped index under "image_position". The index follows
 * the grid order, so selectedUrls must list images in that same order for the viewer to start on
 * the tapped one.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.ShowImageActivity;

class ForumImageClickListener implements View.OnClickListener {
    final ForumGridAdapter owner;
    final int position;


    ForumImageClickListener(ForumGridAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ShowImageActivity.class);
        intent.putExtra("imageUrls", (String[]) owner.selectedUrls.toArray(new String[owner.selectedUrls.size()]));
        intent.putExtra("image_position", position);
        owner.context.startActivity(intent);


    }
}
