/*
 * Limits the forum host application text to MAX_COUNT characters by cutting off the extra
 * characters and showing a toast.
 */
package com.ralnevio.zhihuijia.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralnevio.zhihuijia.core.ui.ViewInject;

/**
 * 申请版主的自我介绍输入：超过最多字数时截断并提示
 */
class ForumMessageTextWatcher implements TextWatcher {

    private final ForumApplyHostActivity activity;

    ForumMessageTextWatcher(ForumApplyHostActivity activity) {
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
        if (s.length() > activity.MAX_COUNT) {
            // The delete fires this watcher again, but the length then equals MAX_COUNT, so it
            // stops. If MAX_COUNT were 200, pasting text up to 205 characters would remove
            // characters 200 through 204.
            s.delete(activity.MAX_COUNT, s.length());
            ViewInject.toast("最多输入" + activity.MAX_COUNT + "字");
        }
    }
}
