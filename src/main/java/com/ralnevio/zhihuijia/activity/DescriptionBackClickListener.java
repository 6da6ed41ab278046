/*
 * Handles back on the description screen: it hides the soft keyboard, then asks before leaving if
 * the text has been edited.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class DescriptionBackClickListener implements BackClickCallback {
    final DescriptionActivity activity;

    DescriptionBackClickListener(DescriptionActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        activity.softHideDimmiss();

        // DescriptionTextWatcher sets isCheck on the first edit, so a screen with no edits closes
        // without a dialog.
        if (activity.isCheck) {
            activity.showExitDialog();
        } else {
            activity.finish();
            System.gc();
        }
    }
}
