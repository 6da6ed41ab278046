/*
 * Click listener for a theme row's header; it reports its captured row position to the adapter's
 * theme listener and does nothing when none is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class ThemeItemClickListener implements View.OnClickListener {
    final ForumPostAdapter adapter;
    final int position;

    ThemeItemClickListener(ForumPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.themeListener != null) {
            adapter.themeListener.onPositionSelected(position);
        }
    }
}
