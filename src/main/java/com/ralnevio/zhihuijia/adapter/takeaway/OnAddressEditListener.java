/*
 * Callback fired with the list position of an address chosen for editing.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

public interface OnAddressEditListener {
	public void onAddressEdit(int position);
}
