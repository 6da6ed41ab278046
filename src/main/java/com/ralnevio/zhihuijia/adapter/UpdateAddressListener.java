/*
 * Callback that receives the AddressBean to be updated.
 */
package com.ralnevio.zhihuijia.adapter;

import com.ralnevio.zhihuijia.data.AddressBean;

public interface UpdateAddressListener {
	void updateAddress(AddressBean data);
}
