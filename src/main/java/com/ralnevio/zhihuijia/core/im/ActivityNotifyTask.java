/*
 * Runs on the top activity's UI thread, posted by ClientHandler.showMessage, and decides whether a
 * pushed message raises an unread notification. It does when the activity is stopped, or when the
 * activity is running but is neither ChatMsgMainActivity nor ChatMsgWindowActivity. A chat screen
 * that is not stopped gets no notification.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.manager.OActivity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.utils.NotificationHelper;

class ActivityNotifyTask implements Runnable {
    final ClientHandler handler;
    final OActivity activity;
    final ChatMsgEntity entity;

    ActivityNotifyTask(ClientHandler clientHandler, OActivity activity, ChatMsgEntity entity) {
        this.handler = clientHandler;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        // Both branches make the same call and differ only in the condition that leads to it.
        if (activity.activityState == OActivity.ActivityState.STOP) {
            NotificationHelper notificationHelper = NotificationHelper.getInstance(BaseApplication.getInstance());
            notificationHelper.showUnreadNotification(BaseApplication.getInstance(), entity);
        } else if (!(activity instanceof ChatMsgMainActivity) && !(activity instanceof ChatMsgWindowActivity)) {
            NotificationHelper notificationHelper = NotificationHelper.getInstance(BaseApplication.getInstance());
            notificationHelper.showUnreadNotification(BaseApplication.getInstance(), entity);
        }
    }
}
