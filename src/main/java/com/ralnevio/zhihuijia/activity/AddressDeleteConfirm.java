/*
 * Confirmation callback that deletes one address once the user confirms, passing the activity and
 * the id from its mLoginBean to MineRemoteRequestHelper.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;

class AddressDeleteConfirm implements ConfirmCallback{

	final AddressManagerActivity activity;
	final int addressId;
	
	AddressDeleteConfirm(AddressManagerActivity activity,int addressId){
		this.activity = activity;
		this.addressId = addressId;
	}
	
	@Override
	public void onConfirm() {
		// The helper takes an array of ids, so the single id is wrapped in a one-element array.
		int[] addressIds = {addressId};
		MineRemoteRequestHelper.deleteAddressByRemote(activity, activity.mLoginBean.id, addressIds );
	}
	
}
