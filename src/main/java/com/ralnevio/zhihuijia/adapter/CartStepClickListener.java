/*
 * Steps a cart entry's count up or down by one, between zero and the remaining quantity captured
 * at bind time. It then notifies the adapter and writes the result back to the count field, which
 * runs the field's watcher again.
 */
package com.ralnevio.zhihuijia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;

class CartStepClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private boolean increase;
    private int maxCount;
    private EditText editText;

    private OneShopMyCartListBean bean;

    public CartStepClickListener(CartAdapter adapter, boolean increase, int maxCount, EditText countEdit, OneShopMyCartListBean bean, int position) {
        this.adapter = adapter;
        this.increase = increase;
        this.maxCount = maxCount;
        this.editText = countEdit;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        // an empty field counts as one, as in the count watcher
        int count = TextUtils.isEmpty(text) ? 1 : Integer.parseInt(text);
        if (increase) {
            if (count < maxCount) {
                bean.myCount = ++count;
            }
        } else {
            // Stepping down from 1 stores 0 and writes "0". The field's watcher then restores 1
            // while stock remains, so the row settles on 1.
            if (count > 0) {
                bean.myCount = --count;
            }
        }
        adapter.changeListener.notifyChanged();
        editText.setText(String.valueOf(count));
    }
}
