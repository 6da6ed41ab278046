/*
 * Copies the money field's text into the cost item stored as the field's tag when the field loses
 * focus, so the typed amount is kept in the item.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.data.forum.ForumCostItem;

class CostMoneyFocusListener implements View.OnFocusChangeListener {
	final PublishCostAdapter adapter;

	CostMoneyFocusListener(PublishCostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View view, boolean b) {
		// Gaining focus does nothing; only losing it writes the value.
		if (!b) {
			EditText cost = (EditText) view;
			String costStr = cost.getText().toString();
			ForumCostItem costItem = (ForumCostItem) view.getTag();
			costItem.setCost(costStr);
		}
	}
}
