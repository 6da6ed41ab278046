/*
 * Opens the shop detail screen for a tapped shop favourite. It passes the merchant's shopid under
 * intent.detailId, the same key the house detail uses.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.data.find.FindMerchantBean;

/**
 * 收藏-商店item点击监听器
 */
class CollectShopItemClickListener implements AdapterView.OnItemClickListener {

    private final CollectShopFragment fragment;

    CollectShopItemClickListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.mContext, FindShopsDetailsActivity.class);
        // Reads the shopid field straight from the bean at the tapped position. The cast assumes
        // every list entry is a merchant bean, and the position must match the fragment's list.
        intent.putExtra("intent.detailId", ((FindMerchantBean) fragment.mDataList.get(position)).shopid);
        fragment.mContext.startActivity(intent);
    }
}
