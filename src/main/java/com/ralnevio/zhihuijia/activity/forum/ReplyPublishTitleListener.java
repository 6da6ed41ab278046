/*
 * Send button on the reply screen. It runs checks in order: logged in, not muted, not already
 * publishing, some content, terms accepted. Only when all pass does it call publishForumPost and
 * clear isToPublish, so later taps get the publishing toast. A failed check shows a toast, except
 * a failed login check, which ends silently. replyId is set to null as soon as the publishing
 * guard passes, even if a later check fails.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

 class ReplyPublishTitleListener implements RightClickCallback {

	 final ForumReplyMainPostActivity activity;

	 ReplyPublishTitleListener(ForumReplyMainPostActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        // A false isLogined ends the click with no toast from this method.
        if (activity.isLogined()) {

            activity.closeKeyBoard();
            // forbid 1 means the user is muted and only gets the forbid_tip toast.
            if (activity.loginBean.forbid == 1) {
                ViewInject
                        .toast(activity.getString(R.string.forbid_tip));
            } else {
                if (activity.isToPublish) {
                    activity.replyId=null;

                    activity.content = activity.et_content.getText().toString();
                    if (StringUtils.isEmpty(activity.content)
                            && activity.imgItems.size() <= 1) {
                        ViewInject.toast(activity.getString(R.string.toast_forum_publicpost_content_or_pic_null));
                    } else {

                        // 发布板块帖
                        if (!activity.mServiceCheckBox.isChecked()) {
                            ViewInject.toast("未同意服务条款,不能发布");
                        } else {
                            activity.publishForumPost();
                            // isToPublish is cleared after publishForumPost returns, so another
                            // tap takes the publishing toast branch.
                            activity.isToPublish = false;
                        }
                    }
                } else {
                    // 正在发布中就不要点击了
                    ViewInject
                            .toast(activity.getString(R.string.toast_house_publish_publishing));
                }
            }
        }
	 }
}
