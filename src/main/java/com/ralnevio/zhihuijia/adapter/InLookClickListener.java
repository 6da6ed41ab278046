/*
 * Forwards a tap on an in-progress row's look link to the adapter's lookListener, with the
 * position captured when the row was bound.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class InLookClickListener implements View.OnClickListener {
    final InRecordAdapter adapter;
    final int position;

    InLookClickListener(InRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.lookListener.onItemAction(position);
    }
}
