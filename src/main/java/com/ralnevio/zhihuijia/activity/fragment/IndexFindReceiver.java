/*
 * On the "csl.find.receive.broadcast" action, switches the find page by reading the show type and
 * parent category ids from the intent and calling initChange.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexFindReceiver extends BroadcastReceiver {

    final IndexFindFragment fragment;

    IndexFindReceiver(final IndexFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("csl.find.receive.broadcast".equals(action)) {
            // The show type arrives as a string, and Integer.parseInt throws NumberFormatException
            // if it is missing or not numeric.
            fragment.mShowtype = Integer.parseInt(intent.getStringExtra("intent.showtype"));
            fragment.mCategoryId = intent.getIntArrayExtra("intent.parentId");
            fragment.initChange();
            // mCategoryId is cleared after initChange, so the passed ids apply only to this one
            // switch.
            fragment.mCategoryId = null;
        }
    }
}
