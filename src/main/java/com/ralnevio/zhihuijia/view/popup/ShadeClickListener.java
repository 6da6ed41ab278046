/*
 * Closes the market-type popup when its shade view is tapped; the null check skips the call if
 * there is no window.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.view.View;

class ShadeClickListener implements View.OnClickListener {
    final MarketTypePopup owner;

    ShadeClickListener(MarketTypePopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
