/*
 * Returns the choice made on the picker screen. The tapped position and the matching nameList
 * entry go back through setResult, with the activity's flag as the result code, and then the
 * screen finishes.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class HouseChooseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final HouseChooseActivity activity;

	HouseChooseItemClickListener(HouseChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// For flags 103 and 104 the reported id is one-based, so position 0 becomes "1". For any
		// other flag it is the zero-based position.
		if (this.activity.flag == 103 || this.activity.flag == 104) {
			intent.putExtra("choose_ID", String.valueOf(position + 1));
		} else {
			intent.putExtra("choose_ID", String.valueOf(position));
		}
		intent.putExtra("choose_obj", (Serializable)this.activity.nameList[position]);
		this.activity.setResult(this.activity.flag, intent);
		this.activity.finish();
	}

}
