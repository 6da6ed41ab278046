/*
 * Closes the commodity sort popup when its cancel view is clicked and leaves the sort, the filters
 * and the loaded list as they were.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FindCommoditySortCancelListener implements View.OnClickListener {

    final FindCommodityFragment fragment;

    private PopupWindow popup;

    public FindCommoditySortCancelListener(final FindCommodityFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // Dropping the reference after dismissing means this listener no longer holds the popup.
        popup = null;
    }
}
