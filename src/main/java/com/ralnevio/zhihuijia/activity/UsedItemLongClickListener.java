/*
 * A long press stores the item's position in delPosition and opens the delete dialog, but only
 * when mWhereCome is 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class UsedItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyUsedActivity activity;
	
	UsedItemLongClickListener(MyUsedActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.mWhereCome == 0) {
			activity.delPosition = position;
			activity.showDelDialog(activity.delPosition);
		}
		// Returns true even when the press is ignored, so the long press is consumed and no click
		// follows.
		return true;
	}

}
