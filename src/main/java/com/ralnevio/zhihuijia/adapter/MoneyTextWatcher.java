/*
 * Copies the text of one editable money field into its InputMoneyEntity after each change, then
 * reports the row position to the adapter's listener.
 */
package com.ralnevio.zhihuijia.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralnevio.zhihuijia.data.oneshopping.InputMoneyEntity;

class MoneyTextWatcher implements TextWatcher {
	final InputMoneyAdapter adapter;
	final InputMoneyEntity entity;
	final int position;

	MoneyTextWatcher(InputMoneyAdapter adapter, InputMoneyEntity entity,
			int position) {
		this.adapter = adapter;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		// An emptied field is stored as "0" rather than as an empty string, while typing "50"
		// stores "50" as it is.
		if (TextUtils.isEmpty(s.toString())) {
			entity.money = "0";
		} else {
			entity.money = s.toString();
		}
		adapter.listener.onPositionChanged(position);
	}
}
