/*
 * Keeps the description screen in step with its input field: each change updates the count label,
 * and the first change turns on the title bar's submit button and marks the text as edited. Only
 * onTextChanged does any work.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

@SuppressLint("ResourceAsColor")
public class DescriptionTextWatcher implements TextWatcher {
    private EditText editText = null;
    final DescriptionActivity activity;

    public DescriptionTextWatcher(DescriptionActivity owner, EditText editText) {
        activity = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();
        // The label shows Integer.MAX_VALUE minus the current length, formatted by
        // ResourceStrings.getSignString; 5 characters give 2147483642.
        activity.numberTv.setText(ResourceStrings.getSignString(activity,
                Integer.valueOf(Integer.MAX_VALUE - len)));
        // Any edit enables the submit button in the title bar
        if (!activity.isCheck) {
            activity.mTitleBar.setRightClickable(true);
            activity.mTitleBar.setRightTextColor(R.color.gray_23);
            activity.mTitleBar.bindRight();
        }
        // isCheck is set after the test, so the button is set up only on the first edit and later
        // edits skip that block. DescriptionBackClickListener reads the same flag to decide
        // whether to ask before leaving.
        activity.isCheck = true;

        if (len > Integer.MAX_VALUE) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, Integer.MAX_VALUE);
            editText.setText(newStr);
            editable = editText.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
