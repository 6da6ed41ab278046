/*
 * Fills the shop search result list with a plain BaseAdapter whose list reference can be swapped.
 * It binds each row through RecommendShopListAdapter.bindShop, so search results and recommended
 * shops look the same.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;

import java.util.List;

/** 商家搜索结果适配器，条目与推荐商家列表相同 */
public class RecommendShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppRecommendedShopEntity> mShopList;

    public RecommendShopAdapter(Context context, List<AppRecommendedShopEntity> shopList) {
        mContext = context;
        mShopList = shopList;
    }

    /** 替换数据并刷新 */
    public void setItems(List<AppRecommendedShopEntity> shopList) {
        // The list is stored by reference, not copied. Later changes made to it show only after
        // another notifyDataSetChanged.
        mShopList = shopList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, for example after setItems(null), gives zero rows.
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public AppRecommendedShopEntity getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A recycled view is reused only when its tag holds a ListViewHolder. Any other view is
        // dropped, and a new holder inflates csl_activity_recommendshop_item under parent.
        if (convertView != null && convertView.getTag() instanceof ListViewHolder) {
            holder = (ListViewHolder) convertView.getTag();
        } else {
            holder = new ListViewHolder(parent, R.layout.csl_activity_recommendshop_item);
        }
        RecommendShopListAdapter.bindShop(mContext, holder, getItem(position));
        // The holder's view is returned, which is either the recycled view or the newly inflated
        // one.
        return holder.getConvertView();
    }
}
