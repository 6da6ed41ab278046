/*
 * Title-bar submit action for the forum-host application form in ForumApplyHostActivity. It trims
 * the name, phone and declaration fields, then checks them and the chosen category in a fixed
 * order, stopping at the first failure with its own toast. Only when every check passes does it
 * show a progress dialog and pass the form to ForumRequestHelper, with the category id turned into
 * a string and the logged-in user's id.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ForumApplyClickListener implements RightClickCallback {

    final ForumApplyHostActivity activity;

    ForumApplyClickListener(ForumApplyHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... args) {
        String name = activity.nameEdt.getText().toString().trim();
        String tellphone = activity.tellphoneEdt.getText().toString().trim();
        String msg = activity.msgEdt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ViewInject.toast(activity.mContext,
                    activity.getString(R.string.toast_forum_apply_name_null));
            return;
        }
        if (StringUtils.isEmpty(tellphone)) {
            ViewInject.toast(activity.mContext,
                    activity.getString(R.string.toast_forum_apply_phone_null));
            return;
        }
        // Emptiness is checked first, so a blank phone gets its own message rather than the format
        // error.
        if (!BlankChecker.isPhoneNumber(tellphone)) {
            ViewInject.toast(activity.mContext,
                    activity.getString(R.string.toast_forum_apply_phone_error));
            return;
        }
        // forumSort is filled by ForumSortSelectListener; null means no category has been picked
        // yet.
        if (activity.forumSort == null) {
            ViewInject.toast(activity.mContext,
                    activity.getString(R.string.toast_forum_apply_category_null));
            return;
        }
        if (StringUtils.isEmpty(msg)) {
            ViewInject.toast(activity.mContext,
                    activity.getString(R.string.toast_forum_apply_declaration_null));
            return;
        }
        activity.showProgressDialog("正在提交申请中...");
        ForumRequestHelper.applyForumAdmin(activity,
                String.valueOf(activity.forumSort.getId()), activity.mLoginBean.id, name,
                tellphone, msg);
    }
}
