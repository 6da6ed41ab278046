/*
 * Closes the configuration warning dialog shown by AlipayOrder.pay; onClick only dismisses it.
 */
package com.ralnevio.zhihuijia.pay;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AlipayOrder owner;

	DismissClickListener(AlipayOrder owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {

		dialoginterface.dismiss();
	}
}
