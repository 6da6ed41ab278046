/*
 * Forwards a click to the post adapter's vote listener with the row position fixed at
 * construction; the click does nothing when no vote listener is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

public class ForumActionClickListener implements android.view.View.OnClickListener {
    final ForumPostAdapter adapter;
    private int position;

    public ForumActionClickListener(ForumPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        if (adapter.voteListener != null) {
            adapter.voteListener.accept(position);
        }
    }

}
