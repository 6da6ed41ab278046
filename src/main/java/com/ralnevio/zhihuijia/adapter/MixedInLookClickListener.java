/*
 * Forwards a tap on an in-progress row's look link in MyAddRecordAdapter to its lookListener, with
 * the position captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class MixedInLookClickListener implements View.OnClickListener {
    final MyAddRecordAdapter adapter;
    final int position;

    MixedInLookClickListener(MyAddRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.lookListener.onItemAction(position);
    }
}
