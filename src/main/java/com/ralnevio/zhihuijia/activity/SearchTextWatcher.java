/*
 * Shows the search box's clear icon only while the box holds text, and checks this again after
 * every edit.
 */
package com.ralnevio.zhihuijia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 搜索框输入监听：有内容时显示清空按钮 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When activity.emptyEtIv is null, the edit is skipped instead of throwing. An empty box
        // hides the icon with GONE, so the icon takes no layout space.
        if (activity.emptyEtIv != null) {
            activity.emptyEtIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
