/*
 * Click handler that turns off the filter arrow and closes the given popup.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    final ForumPostMainActivity activity;

 private PopupWindow popup;

    public PopupDismissClickListener(ForumPostMainActivity activity,PopupWindow popup){
     super();
     this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        activity.setScreenArrow(false);
        popup.dismiss();
        // The field is cleared after closing, so each listener instance handles one dismissal.
        popup = null;
    }
}
