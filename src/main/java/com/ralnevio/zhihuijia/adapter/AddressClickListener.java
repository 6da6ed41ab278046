/*
 * Click handler bound to one address row: a click hands that row's address to the owning adapter's
 * checkListener through updateAddress.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.AddressBean;

class AddressClickListener implements View.OnClickListener {
	final AddressListAdapter owner;
	final AddressBean address;

	AddressClickListener(AddressListAdapter owner, AddressBean address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		owner.checkListener.updateAddress(address);
	}
}
