/*
 * Applies the sort option tapped in the popup. The adapter marks the row, and IntegralBySort maps
 * the position to a label, an order and a code, which are stored on the activity. The product list
 * then reloads behind a progress dialog.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.enums.IntegralBySort;

class IntegralSortItemClickListener implements AdapterView.OnItemClickListener {
	final IntegralShoppingMallActivity activity;
	private ConditionAdapter adapter;
	private PopupWindow popupWindow;

	public IntegralSortItemClickListener(IntegralShoppingMallActivity activity, ConditionAdapter adapter, PopupWindow popupWindow) {
		this.activity = activity;
		this.adapter = adapter;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.adapter.setSelectedIndex(position);
		IntegralBySort sort = IntegralBySort.fromCode(position);
		this.activity.shopSoftItem.setText(sort.getLabel());
		this.activity.orderType = sort.getOrder();
		this.activity.orderPosition = sort.getCode();
		this.activity.showProgressDialog();
		this.activity.onPullToDownRefresh();
		// The popup is closed after the reload starts, and this listener's reference to it is
		// cleared.
		popupWindow.dismiss();
		popupWindow = null;

	}
}
