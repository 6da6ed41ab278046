/*
 * Hands a loaded bitmap to a photo grid cell only if the cell still shows the image path that the
 * load was started for.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.utils.ImageCallback;

/**
 * 选图网格的图片加载完成：控件仍显示这张图时设上图片
 */
class SelPhotoCallback implements ImageCallback {

    final SelPhotoActivity activity;

    SelPhotoCallback(SelPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
        // A missing view, bitmap or params array ends the callback without setting anything.
        if (imageView == null || bitmap == null || params == null || params.length == 0) {
            return;
        }
        String path = (String) params[0];
        // Grid cells are recycled. When a load finishes after its cell was rebound to another
        // path, the cell's tag no longer equals params[0], so the stale bitmap is dropped.
        if (path != null && path.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
