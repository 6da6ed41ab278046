/*
 * Closes the popup passed in at construction when its view is clicked, then drops the reference so
 * the listener no longer holds the window.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener2 implements View.OnClickListener {
    final YellowPageMainActivity activity;

    public PopupDismissClickListener2(YellowPageMainActivity owner,
                                      PopupWindow popupWindow) {
        activity = owner;
        this.popupWindow = popupWindow;
    }

    private PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
        this.popupWindow = null;
    }
}
