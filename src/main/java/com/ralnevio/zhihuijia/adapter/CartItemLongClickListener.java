/*
 * Long-press handler for a cart row that returns false, so the press is not consumed and normal
 * long-click handling continues.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

class CartItemLongClickListener implements View.OnLongClickListener {
    final CartAdapter adapter;

    CartItemLongClickListener(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
