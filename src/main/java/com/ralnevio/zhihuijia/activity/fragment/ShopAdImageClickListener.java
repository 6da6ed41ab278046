/*
 * Opens ShowImageActivity for a tapped shop ad image, sending the fragment's full mImages as
 * "imageUrls" and its mPosition as "image_position". The launch goes through mContext rather than
 * through the fragment itself.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.ShowImageActivity;

class ShopAdImageClickListener implements View.OnClickListener {

    final FindShopAdItemFragment fragment;

    ShopAdImageClickListener(final FindShopAdItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mContext, ShowImageActivity.class);
        intent.putExtra("imageUrls", fragment.mImages);
        intent.putExtra("image_position", fragment.mPosition);
        fragment.mContext.startActivity(intent);
    }
}
