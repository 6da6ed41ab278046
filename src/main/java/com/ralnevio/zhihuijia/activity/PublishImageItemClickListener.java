/*
 * Handles taps on the publish form's image grid after hiding the keyboard. The item equal to the
 * marker string "addimg" opens the add-picture popup, and any other item calls gotoShowImgs with
 * that position.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class PublishImageItemClickListener implements AdapterView.OnItemClickListener {

	final HousePublishActivity activity;

	PublishImageItemClickListener(HousePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.closeKeyborad();
		if ("addimg".equals(this.activity.imgGridAdapter.getItems().get(position))) {
			this.activity.showAddPicPop();
		} else {
			this.activity.gotoShowImgs(position);
		}
	}

}
