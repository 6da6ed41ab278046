/*
 * Forwards a click on an address row's delete control to the owning adapter's delete listener,
 * passing the row position captured when the row was bound.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {
	final int position;
	final TakeAwayAddressAdapter adapter;

	AddressDeleteClickListener(TakeAwayAddressAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteListener.onAddressDelete(position);
	}
}
