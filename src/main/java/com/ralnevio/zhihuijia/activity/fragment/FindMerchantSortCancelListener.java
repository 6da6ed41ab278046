/*
 * Closes the merchant sort popup when its cancel view is clicked and leaves the fragment's sort,
 * filters and list unchanged.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FindMerchantSortCancelListener implements View.OnClickListener {

    final FindMerchantFragment fragment;

    private PopupWindow popup;

    public FindMerchantSortCancelListener(final FindMerchantFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // After the dismiss, the reference is cleared so this listener no longer holds the popup.
        popup = null;
    }
}
