/*
 * A mutable width and height pair. The no-argument constructor leaves both at 0, and getSize
 * reports the width alone as the edge length.
 */
package com.ralnevio.zhihuijia.core.image;

/**
 * 图片尺寸
 */
public class ImageSize {

    private int mWidth;
    private int mHeight;

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /** 边长（宽度） */
    public int getSize() {
        return mWidth;
    }
}
