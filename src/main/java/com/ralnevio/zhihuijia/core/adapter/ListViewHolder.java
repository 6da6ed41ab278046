/*
 * Inflates one list row and tags the row with this holder, so an adapter can recover the holder
 * from a recycled view. getView finds child views by id and caches them, so each lookup is done
 * once.
 */
package com.ralnevio.zhihuijia.core.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项视图持有者：按 id 查找并缓存控件
 */
public class ListViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    public ListViewHolder(ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /** 列表项的根视图 */
    public View getConvertView() {
        return mConvertView;
    }

    /** 按 id 取控件 */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            // If findViewById returns null, null is cached and the lookup is repeated on the next
            // call.
            mViews.put(id, view);
        }
        return (V) view;
    }
}
