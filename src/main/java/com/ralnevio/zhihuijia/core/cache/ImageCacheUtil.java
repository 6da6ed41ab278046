package com.ralnevio.zhihuijia.core.cache;

/**
 * 图片内存缓存（同 core.image.ImageCacheUtil）
 */
public class ImageCacheUtil extends com.ralnevio.zhihuijia.core.image.ImageCacheUtil {

    private ImageCacheUtil() {
    }
}
