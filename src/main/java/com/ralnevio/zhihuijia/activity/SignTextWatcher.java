/*
 * Tracks edits of the signature field. The first change makes the title bar's right button
 * clickable, recolors it and sets activity.isCheck, which SignLeftClickListener reads to ask
 * before leaving. After every change, the remaining-character counter is refreshed.
 */
package com.ralnevio.zhihuijia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

/**
 * 签名输入：显示剩余字数，首次修改后“确定”可点
 */
class SignTextWatcher implements TextWatcher {
    /** 签名最多字数 */
    private static final int MAX_LENGTH = 30;

    final SignSettingActivity activity;
    private final EditText mEditText;

    SignTextWatcher(SignSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The title bar is set up only on the first change; later changes only keep isCheck true.
        if (!activity.isCheck) {
            activity.mTitleBar.setRightClickable(true);
            activity.mTitleBar.setRightTextColor(R.color.gray_4a);
            activity.mTitleBar.apply();
        }
        activity.isCheck = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remaining count is clamped at 0: 12 characters show 18 and 35 characters show 0.
        // This method does not stop input beyond MAX_LENGTH.
        int left = MAX_LENGTH - mEditText.getText().length();
        activity.numberTv.setText(ResourceStrings.getSignString(activity, left < 0 ? 0 : left));
    }
}
