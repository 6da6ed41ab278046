/*
 * Click handler that closes the popup passed in at construction, whatever view was clicked.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.PopupWindow;

 class PublishHDPopCancelListener implements View.OnClickListener {

	 final ForumPublishHDActivity activity;

	 final PopupWindow popup;

	 PublishHDPopCancelListener(ForumPublishHDActivity activity, PopupWindow popup) {
		 this.activity = activity;
		 this.popup = popup;
	 }

	 @Override
	 public void onClick(View view) {
        popup.dismiss();
	 }
}
