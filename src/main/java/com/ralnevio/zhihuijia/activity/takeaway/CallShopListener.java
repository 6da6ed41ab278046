/*
 * Confirm callback for calling the current shop: it dials whatever telephone the fragment's
 * outShopBean holds.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.CallShopCallback;

class CallShopListener implements CallShopCallback {

	final TakeAwayStoreFragment fragment;

	CallShopListener(TakeAwayStoreFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// ACTION_CALL with a tel: URI starts the call directly; it is launched from the fragment,
		// so it needs the fragment attached.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.outShopBean.telephone));
		fragment.startActivity(intent);

	}

}
