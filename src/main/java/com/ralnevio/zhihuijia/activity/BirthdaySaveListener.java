/*
 * Returns the picked birthday to the profile settings screen when the title-bar back button is
 * clicked, but only if the activity's compareTime check passes.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class BirthdaySaveListener implements BackClickCallback {

	final BirthdaySettingActivity activity;

	BirthdaySaveListener(BirthdaySettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... args) {
		if (activity.compareTime()) {
			Intent intent = new Intent(activity.mActivity, MineSelfSettingActivity.class);
			// The birthday label's text, trimmed, goes back under the extra name birthday, with
			// result code 841.
			intent.putExtra("birthday", activity.birthdayTv.getText().toString().trim());
			activity.mActivity.setResult(841, intent);
			activity.mActivity.finish();
			System.gc();
		}
	}

}
