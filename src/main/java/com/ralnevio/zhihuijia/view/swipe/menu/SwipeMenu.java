/*
 * Collects a menu's items in insertion order with its context; the constructor is package-private
 * and getMenuItems returns the live list itself, not a copy.
 */
package com.ralnevio.zhihuijia.view.swipe.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项侧滑出的菜单，由若干菜单项组成
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    SwipeMenu(Context context) {
        mContext = context;
    }

    Context getContext() {
        return mContext;
    }

    /** 添加菜单项 */
    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
