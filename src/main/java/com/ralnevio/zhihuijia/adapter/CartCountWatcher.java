/*
 * Keeps one cart entry's myCount in step with its count field. It clamps typed values to the
 * maximum the adapter sets and notifies the adapter's change listener after each edit.
 */
package com.ralnevio.zhihuijia.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;

class CartCountWatcher implements TextWatcher {
    final CartAdapter adapter;

    public CartCountWatcher(CartAdapter cartAdapter) {
        adapter = cartAdapter;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setBean(OneShopMyCartListBean bean) {
        this.bean = bean;
    }

    private int maxCount;
    private EditText editText;
    private OneShopMyCartListBean bean;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Empty text counts as 1 and leaves the field unchanged. A 0 becomes 1 while stock remains,
     * and a value above maxCount is cut to maxCount. Rewriting the field re-enters this method
     * with the clamped text, so notifyChanged runs twice. Example: with maxCount 3, typing 7 sets
     * myCount to 3 and writes "3", and the re-entry then takes the in-range branch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (bean != null) {
            if (TextUtils.isEmpty(s.toString())) {
                bean.myCount = 1;
            } else {
                int count = Integer.valueOf(s.toString());
                if (count == 0 && maxCount > 0) {
                    bean.myCount = 1;
                    editText.setText("1");
                } else if (count <= maxCount) {
                    bean.myCount = count;
                } else {
                    bean.myCount = maxCount;
                    editText.setText(maxCount + "");
                }
            }
            adapter.changeListener.notifyChanged();
        }

    }
}
