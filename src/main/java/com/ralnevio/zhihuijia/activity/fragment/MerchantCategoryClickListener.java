/*
 * Applies a shop category pick from the merchant filter popup: it shows the category's title,
 * stores its id as orderId, marks it in the adapter, reloads the list and closes the popup.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.CategorySelectAdapter;

class MerchantCategoryClickListener implements AdapterView.OnItemClickListener {

    final FindMerchantFragment fragment;

    private CategorySelectAdapter adapter;

    private PopupWindow popup;

    public MerchantCategoryClickListener(final FindMerchantFragment fragment,
            CategorySelectAdapter adapter, PopupWindow popup) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.shopTypeItem.setText(fragment.mShopCategoryList.get(position)
                .getTitle());
        // The id becomes a string because orderId is a String that FindMerchantLoadTask passes to
        // getShopList; it is set before the refresh so that the reload uses it.
        fragment.orderId = String.valueOf(fragment.mShopCategoryList
                .get(position).getId());

        adapter.setSelectedId(fragment.orderId);

        fragment.showProgressDialog();
        fragment.onPullToDownRefresh();

        popup.dismiss();
        popup = null;
    }
}
