/*
 * Click handler that adds one empty vote choice to the vote-publishing screen and redraws its
 * choice grid.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumPublishVoteChoicesItem;

 class AddVoteChoiceClickListener implements View.OnClickListener {

	 final ForumPublishVoteActivity activity;

	 AddVoteChoiceClickListener(ForumPublishVoteActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onClick(View view) {
        ForumPublishVoteChoicesItem item=new ForumPublishVoteChoicesItem();
        // The id is the list size before the add, so with three choices already present the new
        // one gets id "3".
        item.setId(String.valueOf(activity.choicesItems.size()));
        activity.choicesItems.add(item);
        activity.choiceGridAdapter.notifyDataSetChanged();
	 }
}
