package com.ralnevio.zhihuijia.view.wheelview.adapter;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，同 wheelview.adapters.ArrayWheelAdapter
 */
public class ArrayWheelAdapter<T> extends com.ralnevio.zhihuijia.view.wheelview.adapters.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
    }
}
