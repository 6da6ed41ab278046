/*
 * Reports a row's position to the adapter's listener each time its money field gains focus; losing
 * focus reports nothing.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class MoneyFocusListener implements View.OnFocusChangeListener {
	final InputMoneyAdapter adapter;
	final int position;

	MoneyFocusListener(InputMoneyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			adapter.listener.onPositionChanged(position);
		}
	}
}
