package com.ralnevio.zhihuijia.core.adapter;

import android.view.ViewGroup;

/**
 * 列表项视图持有者（CommonAdapter 使用，同 ListViewHolder）
 */
public class ViewHolder extends ListViewHolder {

    public ViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
