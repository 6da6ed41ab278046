package com.ralnevio.zhihuijia.cache;

import android.util.LruCache;

/**
 * 内存 LRU 缓存，同 android.util.LruCache
 */
class LruMemoryCache<K, V> extends LruCache<K, V> {

    LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
