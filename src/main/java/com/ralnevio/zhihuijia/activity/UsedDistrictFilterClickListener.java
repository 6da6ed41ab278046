/*
 * Applies a district chosen in the filter popup. It closes the popup, records the position, shows
 * the district's name and stores its id as district_id. Then it reloads the list from page 0 under
 * a progress dialog.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;

class UsedDistrictFilterClickListener implements AdapterView.OnItemClickListener {

	final UsedListActivity activity;

	UsedDistrictFilterClickListener(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.myPopupWindow.dismiss();
		activity.districtPos = position;
		activity.used_sort_address_tv.setText(((AppUsedDistrictEntity) activity.districtList.get(position)).getName());
		activity.district_id = ((AppUsedDistrictEntity) activity.districtList.get(position)).getId();
		activity.page = 0;
		activity.showProgressDialog();
		activity.getUsedListData();
	}
	
}
