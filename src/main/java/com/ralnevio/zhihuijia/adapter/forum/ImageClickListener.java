/*
 * On click, passes the position fixed at construction to the adapter's replyListener through
 * accept; nothing happens when no listener is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {
    final ForumPostAdapter2 adapter;
    private int position;

    public ImageClickListener(ForumPostAdapter2 forumPostAdapter, int position2) {
        adapter = forumPostAdapter;
        position = position2;
    }
    @Override
    public void onClick(View v) {
        if(adapter.replyListener!=null){
            adapter.replyListener.accept(position);
        }
    }
}
