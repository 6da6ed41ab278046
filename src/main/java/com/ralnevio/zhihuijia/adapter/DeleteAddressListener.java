package com.ralnevio.zhihuijia.adapter;

public interface DeleteAddressListener {
	void deleteAddress(int position, int addressId);
}
