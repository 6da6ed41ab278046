/*
 * Click handler that adds a blank ForumCostItem to the cost-set screen's list and refreshes the
 * list adapter so the new row appears.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumCostItem;

 class AddCostItemClickListener implements View.OnClickListener {

	 final ForumPublishCostSetActivity activity;

	 AddCostItemClickListener(ForumPublishCostSetActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onClick(View view) {
        // Focus moves to the main view before the list changes.
        activity.mainView.requestFocus();
        ForumCostItem item=new ForumCostItem();
        activity.costItems.add(item);
        activity.costListAdapter.notifyDataSetChanged();
	 }
}
