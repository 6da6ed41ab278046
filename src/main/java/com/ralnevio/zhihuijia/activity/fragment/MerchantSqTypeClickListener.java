/*
 * Applies a pick from the merchant sq type popup: the chosen entry's id becomes sqTypeId and its
 * title is shown, then the list reloads and the popup closes. Unlike
 * MerchantCategoryClickListener, it never marks the row in its adapter.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.CategoryAdapter;

class MerchantSqTypeClickListener implements AdapterView.OnItemClickListener {

    final FindMerchantFragment fragment;

    private CategoryAdapter adapter;

    private PopupWindow popup;

    public MerchantSqTypeClickListener(final FindMerchantFragment fragment, CategoryAdapter adapter, PopupWindow popup) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // sqTypeId is the last argument that FindMerchantLoadTask passes to getShopList, so it is
        // set before the refresh below.
        fragment.sqTypeId = String.valueOf(fragment.shopSqTypeList.get(position).getId());
        fragment.shopSqTypeTv.setText(fragment.shopSqTypeList.get(position).getTitle());

        fragment.showProgressDialog();
        fragment.onPullToDownRefresh();

        popup.dismiss();
        popup = null;
    }
}
