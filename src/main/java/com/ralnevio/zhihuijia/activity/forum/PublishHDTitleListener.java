/*
 * Right title-bar button on the HD publish screen; a click calls publishForumVotePost and ignores
 * the view and extra arguments.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

 class PublishHDTitleListener implements RightClickCallback {

	 final ForumPublishHDActivity activity;

	 PublishHDTitleListener(ForumPublishHDActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        activity.publishForumVotePost();
	 }

}
