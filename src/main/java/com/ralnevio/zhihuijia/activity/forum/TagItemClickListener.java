/*
 * Item-click handler for the tag popup on the HD publish screen.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.data.CommonPopItem;

class  TagItemClickListener implements AdapterView.OnItemClickListener {

	 final ForumPublishHDActivity activity;

	 final PopupWindow popup;

	 TagItemClickListener(ForumPublishHDActivity activity, PopupWindow popup) {
		 this.activity = activity;
		 this.popup = popup;
	 }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)	{
        // The chosen tag's title becomes mTagTxt's text and its id becomes the view's tag, so the
        // selection can be read back from the view; the label is then made visible and the popup
        // closes.
        CommonPopItem item = activity.tagItemList.get(position);
        activity.mTagTxt.setText(item.getTitle());
        activity.mTagTxt.setTag(item.getId());
        activity.mTagTxt.setVisibility(View.VISIBLE);
        popup.dismiss();
	 }
}
