/*
 * Back-button callback for the time screen: when compareTime passes, it returns the trimmed
 * birthdayTv text as extra "birthday" with result code 841 and finishes.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;
import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

 class PublishTimeTitleListener implements BackClickCallback {

	 final ForumPublishTimeActivity activity;

	 PublishTimeTitleListener(ForumPublishTimeActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        // When compareTime is false, nothing happens and the screen stays open.
        if (activity.compareTime()) {
            Intent intent = new Intent(activity.mActivity,
                    MineSelfSettingActivity.class);
            intent.putExtra("birthday",
                    activity.birthdayTv.getText().toString().trim());
            activity.mActivity.setResult(841, intent);
            activity.mActivity.finish();
            // This is only a hint to the runtime to collect garbage and does not change the
            // result.
            System.gc();
        }
	 }
}
