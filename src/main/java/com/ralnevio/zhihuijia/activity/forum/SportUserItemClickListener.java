/*
 * Position callback that opens ForumSelfActivity for the author of the post at that list position,
 * passing userid as "use_id" and nickname as "use_name".
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.listener.PositionCallback;

 class SportUserItemClickListener implements PositionCallback {

	 final ForumSportActivity activity;

	 SportUserItemClickListener(ForumSportActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void accept(int position) {
		 activity.startActivity(new Intent(activity, ForumSelfActivity.class).putExtra("use_id",activity.forumBBsList.get(position).userid).
				 putExtra("use_name",activity.forumBBsList.get(position).nickname));
	 }
}
