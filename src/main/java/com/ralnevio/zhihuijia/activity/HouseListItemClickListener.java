/*
 * Opens HouseDetailActivity for the tapped house, passing its id from houseInfoList under the
 * extra intent.detailId. Position is used directly as an index, so it must line up with that
 * list's order.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HouseListItemClickListener implements AdapterView.OnItemClickListener {

	final HouseListActivity activity;

	HouseListItemClickListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this.activity.mActivity, HouseDetailActivity.class);
		intent.putExtra("intent.detailId", this.activity.houseInfoList.get(position).getId());
		this.activity.startActivity(intent);
	}

}
