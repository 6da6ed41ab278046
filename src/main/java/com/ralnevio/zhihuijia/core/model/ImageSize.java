package com.ralnevio.zhihuijia.core.model;

/**
 * 图片尺寸（同 core.image.ImageSize）
 */
public class ImageSize extends com.ralnevio.zhihuijia.core.image.ImageSize {

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        super(width, height);
    }
}
