/*
 * Click listener that only dismisses the popup window given at construction. The click never uses
 * the stored activity reference.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.PopupWindow;

class ForumPopupDismissClickListener implements View.OnClickListener {
    final ForumDetailActivity activity;
    final PopupWindow window;

    ForumPopupDismissClickListener(ForumDetailActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
