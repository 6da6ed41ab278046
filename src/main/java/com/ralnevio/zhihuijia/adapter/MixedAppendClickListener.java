/*
 * Forwards a tap on a status-0 row's append label in MyAddRecordAdapter to its appendListener,
 * with the position captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class MixedAppendClickListener implements View.OnClickListener {
    final MyAddRecordAdapter adapter;
    final int position;

    MixedAppendClickListener(MyAddRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.appendListener.onAppend(position);
    }
}
