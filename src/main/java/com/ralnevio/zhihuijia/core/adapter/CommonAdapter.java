package com.ralnevio.zhihuijia.core.adapter;

import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.Collection;

/**
 * 列表适配器（列表项持有者为 ViewHolder，同 BaseListAdapter）
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(AbsListView view, Collection<T> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    ListViewHolder createHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(parent, layoutId);
    }

    @Override
    public void bindView(ListViewHolder holder, T item, boolean isScrolling) {
        bindView((ViewHolder) holder, item, isScrolling);
    }

    /** 绑定列表项数据 */
    public void bindView(ViewHolder holder, T item, boolean isScrolling) {
    }
}
