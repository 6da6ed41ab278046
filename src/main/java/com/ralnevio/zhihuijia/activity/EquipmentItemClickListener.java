/*
 * Toggles an equipment item on the publish form when it is tapped. The item's flag switches
 * between "1" and "0", and its id is added to or removed from the activity's equiIds list, which
 * HousePublishHandler later sends along with the house. The shared adapter is then refreshed so
 * the list redraws.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.adapter.HouseFeatureListAdapter;
import com.ralnevio.zhihuijia.data.home.AppHouseEquipmentEntity;

class EquipmentItemClickListener implements AdapterView.OnItemClickListener {

	final HousePublishActivity activity;
	final HouseFeatureListAdapter adapter;

	EquipmentItemClickListener(HousePublishActivity activity,HouseFeatureListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppHouseEquipmentEntity bean = this.activity.equipment.get(position);
		// A null flag counts as unselected, so the first tap on such an item selects it.
		if (bean.getFlag() != null && bean.getFlag().equals("1")) {
			bean.setFlag("0");
			for (int i = 0; i < this.activity.equiIds.size(); i++) {
				if (bean.getId().equals(this.activity.equiIds.get(i))) {
					this.activity.equiIds.remove(i);
				}
			}

		} else {
			bean.setFlag("1");
			this.activity.equiIds.add(bean.getId());

		}
		this.adapter.notifyDataSetChanged();
	}

}
