/*
 * Returns the tapped second-level category to the caller with result code 200 and finishes this
 * screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;

class UsedSecondSortItemClickListener implements AdapterView.OnItemClickListener {

	final UsedSecondSortListActivity activity;

	UsedSecondSortItemClickListener(UsedSecondSortListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UsedSecondSortEntity entity = (UsedSecondSortEntity) activity.secondSortList.get(position);
		// The array holds the parent id first and the entry's own id second, and is stored under
		// sortEntityIDs.
		int[] ids = new int[]{Integer.valueOf(entity.getParent_id()),Integer.valueOf(entity.getId())};
		Intent intent = new Intent();
		intent.putExtra("sortEntityIDs", ids);
		activity.setResult(200, intent);
		activity.finish();
	}
	
}
