/*
 * Forwards a tap on a finished row's look link to the adapter's lookListener, with the position
 * captured when the row was bound.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class EndLookClickListener implements View.OnClickListener {
    final EndRecordAdapter adapter;
    final int position;

    EndLookClickListener(EndRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.lookListener.onItemAction(position);
    }
}
