/*
 * Dispatches photo-chooser popup clicks by view id. The album and camera entries start their
 * action and then close the popup, while the dismiss area and cancel only close it.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class PhotoPopupClickListener implements View.OnClickListener {

	final TakeAwayOrderEvaluationActivity activity;

	PhotoPopupClickListener(TakeAwayOrderEvaluationActivity activity){
		this.activity = activity;
	}


	//相册照相弹框点击事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.publish_choose_pic_dismiss_ll:
				activity.dismissPopupWindow();
				break;
			case R.id.publish_choose_pic_album:
				// The action starts before the popup closes; unknown ids are ignored.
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

			default:
				break;
		}
	}

}
