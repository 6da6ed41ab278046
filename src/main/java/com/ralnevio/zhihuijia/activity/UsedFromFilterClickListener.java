/*
 * Applies a source filter chosen in the popup: closes it, records the position, sets the label and
 * identity, then reloads from page 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.house.HouseSortEntity;

class UsedFromFilterClickListener implements AdapterView.OnItemClickListener {

	final UsedListActivity activity;

	UsedFromFilterClickListener(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.myPopupWindow.dismiss();
		activity.fromPos = position;
		// Position 0 shows the default label from resources rather than an entry name. Its id is
		// still read from fromList, so index 0 must exist there.
		if(position == 0){
			activity.used_sort_from_tv.setText(activity.getString(R.string.house_list_from));
		}else{
			activity.used_sort_from_tv.setText(((HouseSortEntity) activity.fromList.get(position)).getName());
		}
		activity.identity = ((HouseSortEntity) activity.fromList.get(position)).getId();
		activity.page = 0;
		activity.showProgressDialog();
		activity.getUsedListData();
	}

}
