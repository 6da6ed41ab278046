/*
 * Validates the contact name typed into an input dialog. An empty entry shows a toast and keeps
 * the dialog open. Otherwise the name fills the activity's contact label and the dialog closes.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;

import com.ralnevio.zhihuijia.callback.InputCallback;
import com.ralnevio.zhihuijia.core.ui.ViewInject;

class ToStoreNameInputCallback implements InputCallback {

	final ToStoreOrderActivity activity;

	ToStoreNameInputCallback(ToStoreOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInputConfirm(String content, Dialog dialog) {
		String contactName = content;
		if(contactName.isEmpty()){
			ViewInject.toast("联系人不能为空!");
		}else{
			activity.contactNameTv.setText(contactName);
			dialog.dismiss();
		}
	}
	
}
