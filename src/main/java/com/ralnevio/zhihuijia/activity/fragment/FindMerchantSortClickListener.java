/*
 * Applies a merchant sort choice: the row position becomes orderType, its label from conType is
 * shown on the sort item, and the list reloads before the popup closes.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;

class FindMerchantSortClickListener implements AdapterView.OnItemClickListener {

    final FindMerchantFragment fragment;

    private ConditionAdapter adapter;

    private PopupWindow popup;

    public FindMerchantSortClickListener(final FindMerchantFragment fragment, ConditionAdapter adapter, PopupWindow popup) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position is the order code, and FindMerchantLoadTask also derives its youhui
        // flag from it, so position 2 sends youhui 1.
        fragment.orderType = position;

        adapter.setSelectedIndex(position);
        // conType needs an entry for each popup row, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        fragment.shopSoftItem.setText(fragment.conType[position]);

        fragment.showProgressDialog();
        fragment.onPullToDownRefresh();

        popup.dismiss();
        popup = null;
    }
}
