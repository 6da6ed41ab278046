/*
 * Holds a child's width and height fractions. Between fillLayoutParams and restoreLayoutParams it
 * also holds the child's original LayoutParams sizes, with mPreserved marking that a save is
 * pending so repeated fills keep the first saved values.
 */
package com.ralnevio.zhihuijia.view.layout;

import android.view.ViewGroup;

/**
 * 子视图按父布局百分比计算的宽高信息，测量前写入 LayoutParams，布局后还原
 */
public class LayoutInfo {

    /** 宽度占父布局的比例，小于 0 表示未设置 */
    float widthPercent = -1f;
    /** 高度占父布局的比例，小于 0 表示未设置 */
    float heightPercent = -1f;

    private int mPreservedWidth;
    private int mPreservedHeight;
    /**
     * True from the first fill until the next restore.
     */
    private boolean mPreserved;

    /** 按父布局尺寸写入宽高，并记住原值 */
    void fillLayoutParams(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
        // Saves only once, so a second measure pass does not record computed sizes as originals.
        if (!mPreserved) {
            mPreservedWidth = params.width;
            mPreservedHeight = params.height;
            mPreserved = true;
        }
        if (widthPercent >= 0) {
            // Rounded to the nearest pixel: 0.333 of 300 is 99.9, giving 100.
            params.width = Math.round(parentWidth * widthPercent);
        }
        if (heightPercent >= 0) {
            params.height = Math.round(parentHeight * heightPercent);
        }
    }

    /** 还原原来的宽高 */
    void restoreLayoutParams(ViewGroup.LayoutParams params) {
        if (mPreserved) {
            // Puts back the sizes saved by the first fill, including any the fill did not change.
            params.width = mPreservedWidth;
            params.height = mPreservedHeight;
            mPreserved = false;
        }
    }

    /** 原来的宽度是否为 wrap_content */
    boolean wasWrapWidth() {
        // False before any fill, because no original size is held then.
        return mPreserved && mPreservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** 原来的高度是否为 wrap_content */
    boolean wasWrapHeight() {
        return mPreserved && mPreservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
