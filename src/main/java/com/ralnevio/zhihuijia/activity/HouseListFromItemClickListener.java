/*
 * Applies the tapped source filter on the house list. It closes the popup, records the position,
 * updates the label, stores the entry's id in identity and reloads from page 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class HouseListFromItemClickListener implements AdapterView.OnItemClickListener {

	final HouseListActivity activity;

	HouseListFromItemClickListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		this.activity.myPopupWindow.dismiss();
		this.activity.fromPos = position;
		// Row 0 shows the default label instead of its own name, but its id is still used as
		// identity.
		if (position == 0) {
			this.activity.house_sort_from_tv.setText(this.activity.defaultFromLabel);
		} else {
			this.activity.house_sort_from_tv.setText(this.activity.fromList.get(position).getName());
		}
		this.activity.identity = this.activity.fromList.get(position).getId();
		this.activity.page = 0;
		this.activity.showProgressDialog();
		this.activity.getHouseListData();

	}

}
