/*
 * Confirmation callback that deletes one used item by usedId through UsedRequestHelper after
 * showing a delete progress dialog.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.UsedRequestHelper;

class UsedDeleteConfirm implements ConfirmCallback {
	
	final MyUsedActivity activity;
	final String usedId;
	
	UsedDeleteConfirm(MyUsedActivity activity,String usedId){
		this.activity = activity;
		this.usedId = usedId;
	}

	/**
	 * 删除
	 */
	@Override
	public void onConfirm() {
		// When isLogined returns false, neither the dialog nor the request starts and mLoginBean
		// is not read.
		if (activity.isLogined()) {
			activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
			UsedRequestHelper.UsedDelete(activity, activity.mLoginBean.id, usedId);
		}
	}

}
