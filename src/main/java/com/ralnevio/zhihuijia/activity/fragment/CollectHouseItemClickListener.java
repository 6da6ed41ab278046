/*
 * Opens the detail screen for the tapped house favourite, passing that house's id under the
 * intent.detailId extra.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.HouseDetailActivity;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;

/**
 * 收藏-房屋item点击监听器
 */
class CollectHouseItemClickListener implements AdapterView.OnItemClickListener {

    private final CollectHouseFragment fragment;

    CollectHouseItemClickListener(CollectHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.mContext, HouseDetailActivity.class);
        // The adapter position is used as a direct index into the fragment's data list, so the
        // list and the rows shown must stay in step; a stale position would read the wrong house
        // or throw.
        intent.putExtra("intent.detailId", ((HouseListItemBean) fragment.mDataList.get(position)).getId());
        fragment.mContext.startActivity(intent);
    }

}
