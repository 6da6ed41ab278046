/*
 * Applies a choice from the commodity sort popup. It marks the row in the adapter, maps the row to
 * a FinderBySort entry, stores that entry's label, order and code on the fragment, reloads the
 * list and then closes the popup.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.enums.FinderBySort;

class FindCommoditySortClickListener implements AdapterView.OnItemClickListener {

    final FindCommodityFragment fragment;

    private ConditionAdapter adapter;

    private PopupWindow popup;

    public FindCommoditySortClickListener(final FindCommodityFragment fragment, ConditionAdapter adapter, PopupWindow popup) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        adapter.setSelectedIndex(position);

        // The row position is taken as the FinderBySort code, so the row order in the popup must
        // match the codes that fromCode accepts.
        FinderBySort mFinderBy = FinderBySort.fromCode(position);
        fragment.shopSoftItem.setText(mFinderBy.getLabel());
        // orderType is the value FindCommodityLoadTask sends as the sort order, so it is set
        // before the refresh below.
        fragment.orderType = mFinderBy.getOrder();
        fragment.orderPosition = mFinderBy.getCode();

        fragment.showProgressDialog();
        fragment.onPullToDownRefresh();

        popup.dismiss();
        popup = null;

    }
}
