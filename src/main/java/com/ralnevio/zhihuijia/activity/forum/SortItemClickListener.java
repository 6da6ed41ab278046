/*
 * Item-click handler for the category list on the HD publish screen: it closes the popup, stores
 * the picked index and its forumSorts entry, and shows that entry's title in tv_sort.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {

	 final ForumPublishHDActivity activity;

	 SortItemClickListener(ForumPublishHDActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dismissPopupWindow();
        activity.selectedPos = position;
        activity.forumSort = activity.forumSorts.get(position);
        activity.tv_sort.setText(activity.forumSort.getTitle());
	 }
}
