/*
 * Copies the count field's text into the cost item stored as the field's tag when the field loses
 * focus, so the typed count is kept in the item.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.data.forum.ForumCostItem;

class CostCountFocusListener implements View.OnFocusChangeListener {
	final PublishCostAdapter adapter;

	CostCountFocusListener(PublishCostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View view, boolean b) {
		// Only focus loss commits; text typed while the field has focus is not stored until then.
		if (!b) {
			EditText count = (EditText) view;
			String countstr = count.getText().toString();
			ForumCostItem costItem = (ForumCostItem) view.getTag();
			costItem.setCount(countstr);
		}
	}
}
