/*
 * Value holder for one menu item's appearance: public setters write the fields, and
 * package-private getters let only code in this package read them.
 */
package com.ralnevio.zhihuijia.view.swipe.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项：背景、宽度、标题及其大小和颜色
 */
public class SwipeMenuItem {

    /**
     * Background and title stay null until set.
     */
    private Drawable mBackground;
    /**
     * Width defaults to 0 until set.
     */
    private int mWidth;
    private String mTitle;
    /**
     * Unless set, the title size is 15 and the text colour opaque white.
     */
    private int mTitleSize = 15;
    private int mTitleColor = 0xffffffff;

    public SwipeMenuItem(Context context) {
    }

    /** 背景 */
    public void setBackground(Drawable background) {
        mBackground = background;
    }

    /** 宽度（像素） */
    public void setWidth(int width) {
        mWidth = width;
    }

    /** 标题 */
    public void setTitle(String title) {
        mTitle = title;
    }

    /** 标题字号（sp） */
    public void setTitleSize(int size) {
        mTitleSize = size;
    }

    /** 标题颜色 */
    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    Drawable getBackground() {
        return mBackground;
    }

    int getWidth() {
        return mWidth;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }
}
