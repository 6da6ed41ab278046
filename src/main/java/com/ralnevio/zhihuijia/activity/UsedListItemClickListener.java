/*
 * Opens the detail screen for the tapped listing, passing its id as intent.detailId. The tap
 * position indexes usedList directly, so adapter rows must line up with that list.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.used.UsedListItemBean;

class UsedListItemClickListener implements AdapterView.OnItemClickListener {

	final UsedListActivity activity;

	UsedListItemClickListener(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.mActivity, UsedDetailActivity.class);
		intent.putExtra("intent.detailId", ((UsedListItemBean) activity.usedList.get(position)).getId());
		activity.startActivity(intent);
	}
	
}
