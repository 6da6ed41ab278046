/*
 * Routes clicks from the add-picture popup by view id. The album and camera entries call
 * selectPhoto or camera and then close the popup, the dismiss and cancel areas only close it, and
 * any other id is ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class PublishPicPopClickListener implements View.OnClickListener {

	final HousePublishActivity activity;

	PublishPicPopClickListener(HousePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_choose_pic_dismiss_ll:
			this.activity.dismissPopupWindow();
			break;
			
		case R.id.publish_choose_pic_album:
			this.activity.selectPhoto();
			this.activity.dismissPopupWindow();
			break;
		case R.id.publish_choose_pic_camera:
			this.activity.camera();
			this.activity.dismissPopupWindow();
			break;
			
		case R.id.publish_choose_pic_cancel_ll:
			this.activity.dismissPopupWindow();
			break;
			
		default:
			break;
		}
	}

}
