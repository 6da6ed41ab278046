/*
 * Keeps decoded bitmaps in memory through one shared instance, keyed by their URL. Null keys and
 * null bitmaps are ignored on every call. Least recently used entries are evicted once the total
 * byte size passes the limit set in the constructor.
 */
package com.ralnevio.zhihuijia.core.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，以图片地址为键
 */
public class ImageCacheUtil {

    /** 图片缓存目录 */
    public static String cachePath;

    /** 全局缓存 */
    public static final ImageCacheUtil instance = new ImageCacheUtil();

    private final LruCache<String, Bitmap> mCache;

    protected ImageCacheUtil() {
        // The limit is an eighth of the heap limit, capped at Integer.MAX_VALUE because LruCache
        // takes an int size.
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Each bitmap counts its pixel bytes, with a minimum of 1 so that every entry uses
                // some of the budget.
                return Math.max(value.getRowBytes() * value.getHeight(), 1);
            }
        };
    }

    /** 取缓存的图片 */
    public Bitmap get(String url) {
        return url == null ? null : mCache.get(url);
    }

    /** 缓存图片 */
    public void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            mCache.put(url, bitmap);
        }
    }

    /** 移除缓存的图片 */
    public void remove(String url) {
        if (url != null) {
            mCache.remove(url);
        }
    }
}
