/*
 * Right title-bar button on the vote publish screen; each click goes straight to
 * publishForumVotePost with no check of its own.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

 class PublishVoteTitleListener implements RightClickCallback {

	 final ForumPublishVoteActivity activity;

	 PublishVoteTitleListener(ForumPublishVoteActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        // 发布投票帖子
        activity.publishForumVotePost();
	 }

}
