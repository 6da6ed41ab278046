/*
 * Closes the sport screen's popup window when the bound view is clicked.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.PopupWindow;

class ForumSportPopupDismissListener implements View.OnClickListener {
    final ForumSportActivity activity;
    private PopupWindow popupWindow;

    public ForumSportPopupDismissListener(ForumSportActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The popup passed in must not be null, because it is dismissed without a check.
        popupWindow.dismiss();
    }
}
