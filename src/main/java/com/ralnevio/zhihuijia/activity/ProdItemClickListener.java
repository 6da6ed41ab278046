/*
 * Opens the product details screen for a tapped search result. It turns the list position into an
 * index of activity.productList and passes that product's id together with the NORMAL_COME entry
 * marker.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** 搜索结果：点击商品进入商品详情 */
class ProdItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    ProdItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first positions, so with one header a tap at position 3 maps to
        // productList index 2.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        // Taps on headers give a negative index and taps on rows past the list give one beyond its
        // size; both are ignored.
        if (index < 0 || index >= activity.productList.size()) {
            return;
        }
        Intent intent = new Intent(activity, ProdDetailsActivity.class);
        intent.putExtra(ProdDetailsActivity.PROD_ID_KEY, activity.productList.get(index).id);
        intent.putExtra(ProdDetailsActivity.WHERE_COME_IN, ProdDetailsActivity.NORMAL_COME);
        activity.startActivity(intent);
    }
}
