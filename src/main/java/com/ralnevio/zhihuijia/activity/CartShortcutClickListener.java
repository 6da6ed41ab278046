/*
 * Leaves the cart through a shortcut: it broadcasts a jump request with the extra
 * "intent.showtype" set to "0" from the activity's context, then finishes the cart screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

class CartShortcutClickListener implements View.OnClickListener{
    final CartActivity activity;

    CartShortcutClickListener(CartActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("csl.shortcuts.find.jump.broadcast");
        intent.putExtra("intent.showtype", "0");
        activity.mContext.sendBroadcast(intent);
        activity.finish();
    }
}
