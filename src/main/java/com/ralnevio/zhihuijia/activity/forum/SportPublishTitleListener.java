/*
 * Publish button on the sport screen: it blocks posting when the first loaded post has forbid_flag
 * 1; otherwise it shows screenTypeDialog if there is one and opens ForumPublishHDActivity.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

 class SportPublishTitleListener implements RightClickCallback {

	 final ForumSportActivity activity;

	 SportPublishTitleListener(ForumSportActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        boolean canPost = true;
        // Only element 0 is checked, and a null or empty list leaves canPost true.
        if(activity.forumBBsList != null && activity.forumBBsList.size() > 0) {
            if( activity.forumBBsList.get(0).forbid_flag ==  1) {
                canPost = false;
            }else{
                canPost = true;
            }
        }
        // When canPost is true, both steps run: the dialog is shown and the publish screen starts
        // right after it.
        if (activity.screenTypeDialog != null && canPost) {
            activity.screenTypeDialog.show();
        }
        if (canPost){
            IntentUtils.startActivity(activity,ForumPublishHDActivity.class);
        }else{
            ViewInject.toast("您被禁言了,请解除禁言后才能发帖!");
            return;
        }
	 }
}
