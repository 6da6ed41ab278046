/*
 * Opens ForumSortActivity for the tapped category. It passes the category's id, taken from the
 * activity's forumSort list, as a string extra named forumSortId, so position must index into that
 * list.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ForumSortItemClickListener2 implements AdapterView.OnItemClickListener {

	final ForumSortListActivity activity;

	ForumSortItemClickListener2(ForumSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, ForumSortActivity.class);
		intent.putExtra("forumSortId", String.valueOf(this.activity.forumSort.get(position).getId()));
		this.activity.startActivity(intent);
	}

}
