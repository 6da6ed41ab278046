package com.ralnevio.zhihuijia.widget.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 提供分组头部的 RecyclerView 适配器：相邻条目头部 id 相同即属同一组
 */
public interface StickyHeaderAdapter {

    /** 条目所在分组的 id */
    long getHeaderId(int position);

    /** 创建分组头部 */
    RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent);

    /** 用条目 position 所在分组的数据绑定头部 */
    void bindHeaderHolder(RecyclerView.ViewHolder holder, int position);
}
