/*
 * Item click listener for a vote row's text choice list. It ignores which choice was tapped and
 * reports the captured row position to the adapter's theme listener, if one is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AdapterView;

class VoteItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPostAdapter adapter;
    final int position;

    VoteItemClickListener(ForumPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (adapter.themeListener != null) {
            adapter.themeListener.onPositionSelected(position);
        }
    }
}
