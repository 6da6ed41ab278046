/*
 * Validates the new-post form when the title-bar publish button is tapped. If every check passes,
 * it starts publishing and blocks repeat taps. The checks run in order: muted user, a publish
 * already running, empty title, no content and no picture, no category, terms not accepted. The
 * first failure shows a toast and stops.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ForumPublishClickListener implements RightClickCallback {
    final ForumPublishPostActivity activity;

    ForumPublishClickListener(ForumPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... objects) {
        // Nothing happens at all when the user is not logged in.
        if (activity.isLogined()) {
            if (activity.loginBean.forbid == 1) { //被禁言
                ViewInject.toast(activity.getString(R.string.forbid_tip));
                return;
            }
            // isToPublish acts as a guard. It is cleared once publishForumPost() has been called,
            // so a second tap only shows the in-progress toast.
            if (!activity.isToPublish) {
                ViewInject.toast(activity
                        .getString(R.string.toast_house_publish_publishing));
                return;
            }
            activity.closeKeyBoard();
            // Title and content are copied into the activity fields that ForumPublishCreateTask
            // later reads.
            activity.title = activity.et_title.getText().toString();
            activity.content = activity.et_content.getText().toString();
            if (StringUtils.isEmpty(activity.title)) {
                ViewInject
                        .toast(activity
                                .getString(R.string.toast_forum_publicpost_title_null));
                return;
            }
            // The picture list counts as empty at size 1 or less, so it is read as holding one
            // extra entry. For example, empty content with one chosen photo gives size 2 and
            // passes.
            if (StringUtils.isEmpty(activity.content)
                    && activity.imgItems.size() <= 1) {
                ViewInject
                        .toast(activity
                                .getString(R.string.toast_forum_publicpost_content_or_pic_null));
                return;
            }
            // A category must have been picked first through ForumSortItemClickListener or passed
            // in beforehand.
            if (activity.forumSort == null) {
                ViewInject.toast("请选择分类");
                return;
            }
            if (!activity.mServiceCheckBox.isChecked()) {
                ViewInject.toast("未同意服务条款,不能发布");
                return;
            }
            // The guard is cleared only after the publish call, so a failing check leaves
            // publishing possible.
            activity.publishForumPost();
            activity.isToPublish = false;
        }
    }
}
