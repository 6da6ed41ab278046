/*
 * Confirms the arrival time chosen on the wheels: a past time is refused with a toast, otherwise
 * isSelectTime is set and the label updated.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.DateUtils;

class ToStoreTimeConfirmListener implements View.OnClickListener {

	final ToStoreOrderActivity activity;

	final AlertDialog dialog;

	ToStoreTimeConfirmListener(ToStoreOrderActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		// Only the first space-separated token of weekInfo joins dayInfo for the check; weekInfo
		// "A B" with dayInfo "C" is checked as "A C" but shown as "A B C".
		String time = activity.weekInfo.split(" ")[0] + " " + activity.dayInfo;
		if(DateUtils.isPastTime(time)){
			ViewInject.toast("所选的时间已过时,请重新选择!");
		}else{
			activity.isSelectTime = true;
			activity.toStoreTimeTv.setText(activity.weekInfo + " " + activity.dayInfo);
			dialog.dismiss();
		}
	}

}
