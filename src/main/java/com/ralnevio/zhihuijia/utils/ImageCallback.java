package com.ralnevio.zhihuijia.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * BitmapCache 图片加载完成的回调
 */
public interface ImageCallback {

    /**
     * 图片已加载
     *
     * @param imageView 要显示图片的控件
     * @param bitmap    加载到的图片（失败时为 null）
     * @param params    params[0] 为原图路径，可与 imageView 的 tag 比较以防列表复用错位
     */
    void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
}
