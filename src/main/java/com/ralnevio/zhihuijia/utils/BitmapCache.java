/*
 * Loads album images off the main thread and remembers decoded bitmaps by path through soft
 * references, so memory pressure can clear them. display answers from the cache at once when it
 * can; otherwise it blanks the ImageView, queues a decode on one static background thread shared
 * by all instances, stores any successful result and posts the callback to the main looper. decode
 * prefers the thumbnail file at full size and falls back to the source file sampled down toward
 * 256 px.
 */
package com.ralnevio.zhihuijia.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.core.image.ImageSize;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图缓存：后台解码缩略图（没有缩略图时解码缩小的原图），完成后在主线程回调
 */
public class BitmapCache {

    /** 没有缩略图时原图解码的目标边长（像素） */
    private static final int THUMB_SIZE = 256;

    /**
     * One static thread means the jobs of every BitmapCache run one after another in the order
     * they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, SoftReference<Bitmap>> mCache =
            Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /** 已解码图片的缓存，键为原图路径 */
    public Map<String, SoftReference<Bitmap>> getCache() {
        return mCache;
    }

    /**
     * 显示图片：已缓存时立即回调，否则后台解码后在主线程回调
     *
     * @param thumbPath  缩略图路径，可为空
     * @param sourcePath 原图路径
     */
    public void display(final ImageView imageView, final String thumbPath, final String sourcePath,
            final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The source path is the key when present, so the same photo is found in the cache whether
        // or not a thumbnail path came with it.
        final String key = TextUtils.isEmpty(sourcePath) ? thumbPath : sourcePath;
        SoftReference<Bitmap> reference = mCache.get(key);
        Bitmap cached = reference == null ? null : reference.get();
        // A recycled bitmap counts as a miss and is decoded again; on a hit the callback runs at
        // once on the caller's thread instead of being posted.
        if (cached != null && !cached.isRecycled()) {
            if (callback != null) {
                callback.imageLoad(imageView, cached, sourcePath);
            }
            return;
        }
        if (imageView != null) {
            // Blanks the view so a reused view doesn't keep showing its previous image while this
            // one loads.
            imageView.setImageBitmap(null);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(thumbPath, sourcePath);
                // Failed decodes aren't cached, so the next display call for that key tries again;
                // the callback still runs, with a null bitmap.
                if (bitmap != null) {
                    mCache.put(key, new SoftReference<Bitmap>(bitmap));
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.imageLoad(imageView, bitmap, sourcePath);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String thumbPath, String sourcePath) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
            bitmap = BitmapUtils.decodeFile(thumbPath, null);
        }
        if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
            bitmap = BitmapUtils.decodeFile(sourcePath, new ImageSize(THUMB_SIZE, THUMB_SIZE));
        }
        return bitmap;
    }
}
