/*
 * Forwards a tap on an in-progress row's append label to the adapter's appendListener, with the
 * position captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class InAppendClickListener implements View.OnClickListener {
    final InRecordAdapter adapter;
    final int position;

    InAppendClickListener(InRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.appendListener.onAppend(position);
    }
}
