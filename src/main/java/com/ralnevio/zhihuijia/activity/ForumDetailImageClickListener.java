/*
 * Opens ShowImageActivity for a single post image, wrapping its one picture URL in a one-element
 * array.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;

class ForumDetailImageClickListener implements View.OnClickListener {

    final ForumDetailImagsEntity imageEntity;
    final ForumDetailActivity activity;

    ForumDetailImageClickListener(ForumDetailActivity activity, ForumDetailImagsEntity imageEntity) {
        this.activity = activity;
        this.imageEntity = imageEntity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built and started from the activity's mContext, not from the clicked view.
        Intent intent_img = new Intent(activity.mContext, ShowImageActivity.class);
        intent_img.putExtra("imageUrls", new String[]{imageEntity.getPic()});
        // Position 0 is the only valid index, since the array holds just this image.
        intent_img.putExtra("image_position", 0);
        activity.mContext.startActivity(intent_img);
    }
}
