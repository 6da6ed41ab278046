/*
 * Opens the shop details screen for a tapped shop search result and passes the shop id as a string
 * extra.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** 搜索结果：点击商家进入商家详情 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    ShopItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted, so with two headers position 2 becomes shopList index 0.
        // Taps on headers or on trailing rows fall outside the range and are ignored.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= activity.shopList.size()) {
            return;
        }
        Intent intent = new Intent(activity, FindShopsDetailsActivity.class);
        // getShopid() is turned into a String with String.valueOf before it is put under
        // COM_SHOP_ID.
        intent.putExtra(FindShopsDetailsActivity.COM_SHOP_ID, String.valueOf(activity.shopList.get(index).getShopid()));
        activity.startActivity(intent);
    }
}
