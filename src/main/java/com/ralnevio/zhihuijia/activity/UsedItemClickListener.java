/*
 * Opens UsedDetailActivity for the tapped item and passes its id as intent.detailId. The position
 * is used directly as an index into usedList.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UsedItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyUsedActivity activity;
	
	UsedItemClickListener(MyUsedActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
        Intent intent = new Intent(activity.mContext, UsedDetailActivity.class);
        intent.putExtra("intent.detailId", activity.usedList.get(position).getId());
        activity.startActivity(intent);
	}

}
