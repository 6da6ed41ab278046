/*
 * Title-bar action of FeedBackActivity that sends typed feedback: it hides the keyboard, reads the
 * edit text, rejects empty input with a toast, and calls the activity's submit only when isNetwork
 * returns true.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class FeedBackClickListener implements RightClickCallback {

    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... args) {
        activity.hideSofeWare();
        CharSequence con = activity.mEditText.getEditableText();
        String content = con.toString();
        if (StringUtils.isEmpty(content)) {
            ViewInject.toast(activity.getString(R.string.toast_feedback_no_data));
        } else {
            // On a false result this method does nothing more and sends nothing.
            if (activity.isNetwork()) {
                activity.submit(content);
            }
        }
    }

}
