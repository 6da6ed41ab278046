/*
 * Resets a cart row's count field to the remaining quantity captured at bind time. The field's
 * watcher then copies that value into the entry's myCount.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.EditText;

class CartResetClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private int count;
    private EditText editText;

    CartResetClickListener(CartAdapter adapter, int count, EditText editText) {
        this.adapter = adapter;
        this.count = count;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(count+"");
    }
}
