/*
 * Applies the tapped room filter on the house list. It closes the popup, records the position,
 * updates the label, stores the entry's id in room and reloads from page 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener implements AdapterView.OnItemClickListener {

	final HouseListActivity activity;

	RoomItemClickListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.myPopupWindow.dismiss();
		this.activity.roomTypeSelPos = position;
		// Row 0 shows the default label instead of its own name, but still supplies its id.
		if (position == 0) {
			this.activity.house_sort_room_tv.setText(this.activity.defaultRoomLabel);
		} else {
			this.activity.house_sort_room_tv.setText(this.activity.roomList.get(position).getName());
		}
		this.activity.room = this.activity.roomList.get(position).getId();
		this.activity.page = 0;
		this.activity.showProgressDialog();
		this.activity.getHouseListData();
	}

}
