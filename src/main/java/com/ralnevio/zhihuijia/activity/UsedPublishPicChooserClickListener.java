/*
 * Handles the buttons of the add-picture popup. Album and camera start their picker before the
 * popup is dismissed. The dismiss area and cancel button only dismiss it, and any other id does
 * nothing.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class UsedPublishPicChooserClickListener implements View.OnClickListener {

	final UsedPublishActivity activity;

	UsedPublishPicChooserClickListener(UsedPublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.publish_choose_pic_dismiss_ll:
				activity.dismissPopupWindow();
				break;
			case R.id.publish_choose_pic_album:
				activity.selectPhoto();
				activity.dismissPopupWindow();
				break;
			case R.id.publish_choose_pic_camera:
				activity.camera();
				activity.dismissPopupWindow();
				break;
			case R.id.publish_choose_pic_cancel_ll:
				activity.dismissPopupWindow();
				break;
		}
	}
	
}
