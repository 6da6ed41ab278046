/*
 * Main-thread message handler for the forum sort fragment. It closes the progress dialog and shows
 * or hides the move-to-top control after scrolling stops. It also records which config action is
 * pending and turns network results for delete and config requests into toasts, reloading the
 * forum list on success. The success toast for a config result is picked from config_tag, so the
 * code 262162 message that sets it must arrive before the matching code 1 result.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

class ForumSortHandler extends Handler {

    final ForumSortFragment fragment;

    ForumSortHandler(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.cancelProgressDialog();
                break;
            case 100:
                // ForumSortScrollListener sends message 100 when scrolling stops. The control
                // shows once the offset passes one screen height: scrollY 1500 with screenHeight
                // 1280 shows it, while 1000 hides it.
                fragment.scrollToY = fragment.getScrollY();
                if (fragment.scrollToY > fragment.screenHeight) {
                    fragment.forumSortActivity.showMoveToUp();
                } else {
                    fragment.forumSortActivity.hideMoveToUp();
                }
                break;
            case 262162:
                // msg.obj must be an Integer here, or the cast throws ClassCastException.
                fragment.config_tag = (Integer) msg.obj;
                break;
            case 1:
                NetStatus mNetStatus = (NetStatus) msg.obj;
                // In both results, info "500" is treated as success, "-2" shows no toast, and any
                // other value shows the text of object.
                switch (mNetStatus.reponseTag) {
                    case 262160:
                        if ("500".equals(mNetStatus.info)) {
                            ViewInject.toast(fragment.getString(R.string.toast_delete_success));
                            fragment.showProgressDialog();
                            fragment.getForumListData();
                        } else if (!"-2".equals(mNetStatus.info)) {
                            ViewInject.toast(mNetStatus.object.toString());
                        }
                        break;
                    case 262161:
                        if ("500".equals(mNetStatus.info)) {
                            // Tags 10 and 11 cancel or set a recommendation, and 20 and 21 remove
                            // or add a digest; any other tag still reloads, but without a toast.
                            if (fragment.config_tag == 10) {
                                ViewInject.toast(fragment.getString(R.string.toast_forum_cancel_recommend_success));
                            } else if (fragment.config_tag == 11) {
                                ViewInject.toast(fragment
                                        .getString(R.string.toast_forum_recommend_success));
                            } else if (fragment.config_tag == 20) {
                                ViewInject.toast(fragment
                                        .getString(R.string.toast_forum_cancel_add_digest_success));
                            } else if (fragment.config_tag == 21) {
                                ViewInject.toast(fragment.getString(R.string.toast_forum_add_digest_success));
                            }

                            // Resetting the tag to -1 keeps a later result that has no new tag
                            // from repeating this toast.
                            fragment.config_tag = -1;

                            fragment.showProgressDialog();
                            fragment.getForumListData();
                        } else if (!"-2".equals(mNetStatus.info)) {
                            ViewInject.toast(mNetStatus.object.toString());
                        }
                        break;
                }
                // This runs after every response tag, including tags not listed above.
                fragment.cancelProgressDialog();
                break;
        }
    }
}
