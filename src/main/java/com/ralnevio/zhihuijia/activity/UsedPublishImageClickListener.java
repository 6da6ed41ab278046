/*
 * Handles taps on the publish form's image grid. The keyboard closes first. Then the tapped cell
 * opens either the add-picture popup or the image viewer at that position.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class UsedPublishImageClickListener implements AdapterView.OnItemClickListener {

	final UsedPublishActivity activity;

	UsedPublishImageClickListener(UsedPublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.closeKeyborad();
		String url = (String) activity.imgGridAdapter.getItems().get(position);
		// the "addimg" placeholder cell opens the picture chooser
		if ("addimg".equals(url)) {
			activity.showAddPicPop();
		} else {
			activity.gotoShowImgs(position);
		}
	}
	
}
