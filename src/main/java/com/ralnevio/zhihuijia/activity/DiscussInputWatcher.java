/*
 * Colours the discussion commit button to match its input: gray while the field is empty and
 * yellow once it holds text. onTextChanged stores the current text and afterTextChanged reads it.
 * Android calls these two in that order for each edit, which is what gives lastText a value before
 * it is read. The activity's isInput flag holds the current state and is shared with the activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ralnevio.zhihuijia.R;

class DiscussInputWatcher implements TextWatcher {

    private CharSequence lastText;
    final YellowPageDiscussActivity activity;

    DiscussInputWatcher(YellowPageDiscussActivity owner) {
        activity = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void afterTextChanged(Editable s) {
        if (lastText.length() == 0) {
            activity.isInput = false;
            // setBackground exists only from API level 16, so older devices get the same drawable
            // through setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.discussCommitTv
                        .setBackground(activity
                                .getResources()
                                .getDrawable(
                                        R.drawable.css_discuss_gray_round));
            } else {
                activity.discussCommitTv
                        .setBackgroundDrawable(activity
                                .getResources()
                                .getDrawable(
                                        R.drawable.css_discuss_gray_round));
            }
        } else {
            // The flag lets the yellow drawable be set only when the field goes from empty to
            // non-empty, not on every keystroke; the gray branch runs on each edit that leaves the
            // field empty.
            if (!activity.isInput) {
                activity.isInput = true;
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.discussCommitTv
                            .setBackground(activity
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.css_discuss_yellow_round));
                } else {
                    activity.discussCommitTv
                            .setBackgroundDrawable(activity
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.css_discuss_yellow_round));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
