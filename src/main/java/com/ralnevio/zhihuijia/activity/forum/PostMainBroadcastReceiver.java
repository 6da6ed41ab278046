/*
 * Keeps the circle's post list in step with actions taken on other screens by matching the
 * broadcast action and patching the owning activity's forumBBsList in place. Reply, recommend and
 * top actions change the first post whose id matches, then stop. A forbid action applies only to
 * the current category; it updates the banned counter and flags every post by that user. Each
 * branch refreshes postAdapter when it exists.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.location.ForumKeys;

/**
 * 广播处理
 */
class PostMainBroadcastReceiver extends BroadcastReceiver {
	
	private final ForumPostMainActivity owner;

	PostMainBroadcastReceiver(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(ForumKeys.detailSayAction.equals(action)) { // 从话题详情中发表了一个 回复
			String threadIdStr = intent.getExtras().getString(ForumKeys.detailSayIdKey);
			if(owner.forumBBsList!=null) {
				for(ForumBBsListBean bean:owner.forumBBsList) {
					// Ids are compared as strings because the extra arrives as a string; for
					// example, id 42 matches the extra "42".
					if(String.valueOf(bean.id).equals(threadIdStr)) {
						bean.click_count++;
						if(owner.postAdapter!=null)
							owner.postAdapter.notifyDataSetChanged();
						// Post ids are treated as unique, so the search ends at the first match.
						break;
					}
				}
			}
		} else if(ForumKeys.forbidAction.equals(action)){ // 禁言 - 解除禁言
			Bundle extras = intent.getExtras();
			int forbidCount = extras.getInt(ForumKeys.forbidCountKey);
			int forbidTypeId = extras.getInt(ForumKeys.forbidTypeIdKey);
			int forbidFlag = extras.getInt(ForumKeys.forbidFlagKey);
			String forbidUserId = extras.getString(ForumKeys.forbidUserIdKey);
			// Broadcasts for another category are ignored entirely.
			if(forbidTypeId==owner.categoryEntity.getId()) {
				// A positive count shows the banner with the number, so 3 shows "3"; zero or less
				// hides it.
				if(forbidCount>0) {
					owner.bannedTv.setText(""+forbidCount);
					owner.bannedLayout.setVisibility(View.VISIBLE);
				} else 
					owner.bannedLayout.setVisibility(View.GONE);
				
				if(owner.forumBBsList!=null) {
					for(ForumBBsListBean bean:owner.forumBBsList) {
						// No break here: every post by that user gets the new flag.
						if(String.valueOf(bean.userid).equals(forbidUserId))
							bean.forbid_flag_owner = forbidFlag;
					}
				}
				// The adapter is refreshed once after the loop rather than per match.
				if(owner.postAdapter!=null)
					owner.postAdapter.notifyDataSetChanged();
			}
		} else if(ForumKeys.recommendAction.equals(action)) { // 推荐 - 取消推荐
			Bundle extras = intent.getExtras();
			String postId = extras.getString(ForumKeys.recommendIdKey);
			int flag = extras.getInt(ForumKeys.recommendFlagKey);
			if(owner.forumBBsList!=null) {
				for(ForumBBsListBean bean:owner.forumBBsList) {
					// Same string comparison as above; only the recommend value of the matched
					// post changes.
					if(String.valueOf(bean.id).equals(postId)){
						bean.recommend = flag;
						if(owner.postAdapter!=null)
							owner.postAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if(ForumKeys.topAction.equals(action)) { // 置顶 - 取消置顶
			Bundle extras = intent.getExtras();
			String postId = extras.getString(ForumKeys.topIdKey);
			int flag = extras.getInt(ForumKeys.topFlagKey);
			if(owner.forumBBsList!=null) {
				for(ForumBBsListBean bean:owner.forumBBsList) {
					if(String.valueOf(bean.id).equals(postId)){
						// The top flag is copied as received, so the same path handles both
						// setting and clearing it.
						bean.isTop = flag;
						if(owner.postAdapter!=null)
							owner.postAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	
}
