/*
 * Base for list adapters that inflate one item layout per row through ListViewHolder and pass each
 * row's holder and item to convert, which by default calls bindView for subclasses to override.
 * getView records the row being bound so that getPosition can be read while binding.
 */
package com.ralnevio.zhihuijia.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：数据列表与列表项布局，子类在 bindView（或 convert）中绑定数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    /**
     * Both context fields hold the same context, taken from the list view.
     */
    public Context mContext;
    /** 数据列表（传入 List 时与调用方共用同一对象） */
    private List<T> mDatas;
    /** 列表项布局 */
    private final int mItemLayoutId;
    /** 正在绑定的位置 */
    private int mPosition;

    public BaseListAdapter(AbsListView view, Collection<T> datas, int itemLayoutId) {
        context = view.getContext();
        mContext = context;
        mDatas = toList(datas);
        mItemLayoutId = itemLayoutId;
    }

    /**
     * A List is used as is, so the caller's later changes show after notifyDataSetChanged; any
     * other collection is copied, and null becomes an empty list.
     */
    private static <T> List<T> toList(Collection<T> datas) {
        if (datas instanceof List) {
            return (List<T>) datas;
        }
        return datas != null ? new ArrayList<T>(datas) : new ArrayList<T>();
    }

    /** 数据列表 */
    public List<T> getItems() {
        // The live list, not a copy; changes to it need notifyDataSetChanged.
        return mDatas;
    }

    /** 替换数据并刷新 */
    public void setList(Collection<T> datas) {
        mDatas = toList(datas);
        notifyDataSetChanged();
    }

    /** 正在绑定的位置 */
    protected int getPosition() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A recycled view is reused only if its tag is a ListViewHolder, which the ListViewHolder
        // constructor sets; otherwise a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof ListViewHolder) {
            holder = (ListViewHolder) convertView.getTag();
        } else {
            holder = new ListViewHolder(parent, mItemLayoutId);
        }
        // Set before convert so getPosition returns this row during binding; afterwards it keeps
        // the last bound position.
        mPosition = position;
        // 不跟踪列表滚动状态，始终按静止绑定
        convert(holder, getItem(position), false);
        return holder.getConvertView();
    }

    /** 绑定列表项数据（默认交给 bindView） */
    public void convert(ListViewHolder holder, T item, boolean isScrolling) {
        bindView(holder, item, isScrolling);
    }

    /** 绑定列表项数据 */
    public void bindView(ListViewHolder holder, T item, boolean isScrolling) {
    }
}
