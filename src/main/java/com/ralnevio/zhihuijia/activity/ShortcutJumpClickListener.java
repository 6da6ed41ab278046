/*
 * Sends a system-wide shortcut-jump broadcast with showtype "0" through the activity's mContext,
 * then finishes mActivity.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

class ShortcutJumpClickListener implements View.OnClickListener {
	final MyOrderActivity activity;
	
	ShortcutJumpClickListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("csl.shortcuts.find.jump.broadcast");
		intent.putExtra("intent.showtype", "0");

		((MyOrderActivity) activity).mContext.sendBroadcast(intent);
		activity.mActivity.finish();
	}

}
