/*
 * Handles a tap on a market-type grid cell: stores the index as the selection, passes it to the
 * callback if one is set, redraws the highlight, then closes the popup.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MarketTypePopup owner;

    GridItemClickListener(MarketTypePopup popup) {
        owner = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        owner.selectedIndex=index;
        if (owner.listener!=null){
            owner.listener.accept(owner.selectedIndex);
        }
        owner.adapter.notifyDataSetChanged();
        owner.popupWindow.dismiss();
    }
}
