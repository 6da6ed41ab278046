/*
 * Forwards a tap on a finished row's look link in MyAddRecordAdapter to its lookListener, with the
 * position captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class MixedEndLookClickListener implements View.OnClickListener {
    final MyAddRecordAdapter adapter;
    final int position;

    MixedEndLookClickListener(MyAddRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.lookListener.onItemAction(position);
    }
}
