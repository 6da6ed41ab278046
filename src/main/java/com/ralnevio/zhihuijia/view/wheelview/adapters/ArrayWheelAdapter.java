/*
 * Exposes a plain array to a wheel as an item count and item text; a null array counts as empty.
 */
package com.ralnevio.zhihuijia.view.wheelview.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {

    private final T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
    }

    /** 条目数 */
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    /** 条目文字 */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = mItems[index];
        // An out-of-range index gives null. Items that are not text go through String.valueOf, so
        // a null element reads "null".
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
