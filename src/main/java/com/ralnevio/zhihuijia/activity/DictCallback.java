/*
 * Image-load callback for album covers: it shows the bitmap only if the view still carries the
 * same path tag, and shows the default image when loading failed.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.utils.ImageCallback;

/**
 * 相册文件夹封面加载完成：控件仍显示这张图时设上图片，加载失败显示默认图
 */
class DictCallback implements ImageCallback {

    final SelPicDictionaryActivity activity;

    DictCallback(SelPicDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView == null || params == null || params.length == 0) {
            return;
        }
        // params[0] is treated as the path the load was requested for; comparing it with the tag
        // drops results meant for a row that has since been recycled.
        String path = (String) params[0];
        if (path != null && path.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap != null ? bitmap : SelPicDictionaryActivity.bimap);
        }
    }
}
