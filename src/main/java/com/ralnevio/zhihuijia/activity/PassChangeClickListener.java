/*
 * Checks the two new-password entries of ForgetPassChangeActivity before asking it to reset the
 * password. Both trimmed inputs must be at least six characters long and equal to each other.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class PassChangeClickListener implements RightClickCallback {

    final ForgetPassChangeActivity activity;

    PassChangeClickListener(ForgetPassChangeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... args) {
        String firstWord = activity.putPassWord.getText().toString().trim();
        String secondWord = activity.putPassAgainWord.getText().toString().trim();
        // Checks run on the first entry, then the second, then equality; e.g. "abc12" in the first
        // box shows the first-input toast even when the second entry is valid.
        if (!firstWord.isEmpty() && firstWord.length() >= 6) {
            if (!secondWord.isEmpty() && secondWord.length() >= 6) {
                if (firstWord.equals(secondWord)) {
                    activity.resetCodeThread(firstWord);
                } else {
                    ViewInject.toast(activity.getString(R.string.toast_change_password_format_error));
                }
            } else {
                ViewInject.toast(activity.getString(R.string.toast_change_password_two_input));
            }
        } else {
            ViewInject.toast(activity.getString(R.string.toast_change_password_one_input));
        }
    }

}
