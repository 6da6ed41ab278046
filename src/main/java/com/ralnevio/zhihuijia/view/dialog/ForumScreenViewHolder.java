/*
 * Row cache that holds the label TextView, stored in each row's tag by ForumScreenAdapter.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.widget.TextView;

class ForumScreenViewHolder
{
    final ForumScreenAdapter adapter;

    TextView label;

    ForumScreenViewHolder(ForumScreenAdapter adapter)
    {
        this.adapter = adapter;
    }
}
