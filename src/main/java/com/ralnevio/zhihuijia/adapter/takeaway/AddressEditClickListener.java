/*
 * Forwards a click on an address row's edit control to the owning adapter's edit listener, passing
 * the row position captured when the row was bound.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
	final int position;
	final TakeAwayAddressAdapter adapter;

	AddressEditClickListener(TakeAwayAddressAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.editListener.onAddressEdit(position);
	}
}
