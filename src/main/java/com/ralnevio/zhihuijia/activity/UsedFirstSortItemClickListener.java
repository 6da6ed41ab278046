/*
 * Opens the second-level category screen for the tapped first-level entry, passed as the
 * serializable extra sortEntity. Request code 200 matches the result code
 * UsedSecondSortItemClickListener sets on a pick.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UsedFirstSortItemClickListener implements AdapterView.OnItemClickListener {

	final UsedFirstSortListActivity activity;

	UsedFirstSortItemClickListener(UsedFirstSortListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, UsedSecondSortListActivity.class);
		intent.putExtra("sortEntity", (Serializable) activity.usedSortList.get(position));
		activity.startActivityForResult(intent, 200);
	}
	
}
