/*
 * Per-row cache of the label TextView, stored in the row view's tag by CategoryAdapter.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.widget.TextView;

class CategoryViewHolder
{
    final CategoryAdapter adapter;

    TextView label;

    CategoryViewHolder(CategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
