/*
 * Runs whenever the market-type popup closes, by any path, and resets its header: the arrow goes
 * back to the collapsed image and the title is hidden.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.R;

class DismissListener implements PopupWindow.OnDismissListener {
    final MarketTypePopup owner;

    DismissListener(MarketTypePopup popup) {
        owner = popup;
    }

    @Override
    public void onDismiss() {
        owner.arrowView.setImageResource(R.drawable.ssdk_recomm_plats_more);
        owner.titleView.setVisibility(View.GONE);
    }
}
