/*
 * Passes the title of the tapped place in itemList to getAddressSuccess. If the list holds null at
 * that position, the activity receives a null title instead.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final GLocationMapActivity activity;
	PoiItemClickListener(GLocationMapActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		PoiItem mItem = this.activity.itemList.get(position);
		String title = null;
		if (mItem != null) {
			title = mItem.getTitle();
		}
		this.activity.getAddressSuccess(title);
	}

}
