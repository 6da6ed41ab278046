/*
 * Click listener bound to one row position. On click it passes that position to the owning
 * BannedListAdapter's listener, and does nothing when no listener is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class PositionClickListener2 implements View.OnClickListener {

    final BannedListAdapter owner;
    final int position;

    PositionClickListener2(BannedListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.accept(position);
        }
    }
}
