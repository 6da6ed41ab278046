/*
 * Applies the tapped rent range on the house list. It closes the popup, records the position,
 * updates the label, copies the entry's maximum and minimum rent into the activity and reloads
 * from page 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class RentItemClickListener implements AdapterView.OnItemClickListener {

	final HouseListActivity activity;

	RentItemClickListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.myPopupWindow.dismiss();
		this.activity.rentSelPos = position;
		// Row 0 shows the default label instead of its own title, yet its rent bounds are still
		// applied.
		if (position == 0) {
			this.activity.house_sort_rent_tv.setText(this.activity.defaultRentLabel);
		} else {
			this.activity.house_sort_rent_tv.setText(this.activity.rentList.get(position).getTitle());
		}
		this.activity.maxRent = this.activity.rentList.get(position).getMaxRent();
		this.activity.minRent = this.activity.rentList.get(position).getMinRent();
		this.activity.page = 0;
		this.activity.showProgressDialog();
		this.activity.getHouseListData();
	}

}
