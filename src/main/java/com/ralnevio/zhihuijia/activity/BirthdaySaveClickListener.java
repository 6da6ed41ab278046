/*
 * Handles the title bar's right-button click on the date setting screen by sending the shown
 * birthday back to the calling screen and closing this one.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class BirthdaySaveClickListener implements RightClickCallback {
    final DateTimeSettingActivity activity;

    BirthdaySaveClickListener(DateTimeSettingActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        Intent intent = new Intent(activity.mActivity,
                MineSelfSettingActivity.class);
        // The extra "birthday" holds the label's text with leading and trailing spaces trimmed.
        intent.putExtra("birthday", activity.birthdayTv.getText().toString()
                .trim());
        // Result code 841 is set before finish(), because a result set after finishing is not
        // delivered.
        activity.mActivity.setResult(841,
                intent);
        activity.mActivity.finish();
    }
}
