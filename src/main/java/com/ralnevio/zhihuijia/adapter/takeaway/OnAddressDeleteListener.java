/*
 * Callback fired with the list position of an address chosen for deletion.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

public interface OnAddressDeleteListener {
	public void onAddressDelete(int position);
}
