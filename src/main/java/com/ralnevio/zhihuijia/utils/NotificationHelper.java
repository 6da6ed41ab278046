/*
 * Posts a system notification for each unread chat message and keeps one notification per sender.
 * A lazily created singleton holds the NotificationManager. On each call it creates the channel if
 * it is missing and builds a PendingIntent that broadcasts ACTION_MSG_CLICK explicitly to
 * MyReceiver, with the message as an extra. It then posts the notification under an ID derived
 * from the sender ID.
 */
package com.ralnevio.zhihuijia.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.receiver.MyReceiver;

/**
 * 新消息的系统通知：点击通知时广播 MSG_ACTION_CLICK（extra "obj" 为消息），由 MyReceiver 打开对应界面
 */
public class NotificationHelper {

    /** 点击消息通知时发出的广播 */
    public static final String ACTION_MSG_CLICK = "com.ralnevio.zhihuijia.MSG_ACTION_CLICK";
    /** 广播中消息对象的 extra 名 */
    public static final String EXTRA_OBJ = "obj";

    private static final String CHANNEL_ID = "chat_message";

    private static NotificationHelper sInstance;

    private final NotificationManager mManager;

    private NotificationHelper(Context context) {
        // The application context is used so the singleton never holds on to the Activity that
        // first asked for it.
        mManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so two threads cannot create two instances; only the context from the first
     * call is used.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationHelper(context);
        }
        return sInstance;
    }

    /** 显示一条未读消息的通知，同一发送者的通知互相替换 */
    public void showUnreadNotification(Context context, ChatMsgEntity entity) {
        if (entity == null || mManager == null) {
            return;
        }
        // From Android 8.0, a notification is not shown unless its channel exists, so the channel
        // is created once and then reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mManager.getNotificationChannel(CHANNEL_ID) == null) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.utils_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = notificationId(entity);

        Intent intent = new Intent(ACTION_MSG_CLICK);
        // An explicit component lets the broadcast reach MyReceiver even where implicit broadcasts
        // to manifest receivers are not delivered.
        intent.setClass(context, MyReceiver.class);
        intent.putExtra(EXTRA_OBJ, entity);
        // The request code is the notification ID, so each sender gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT puts the newest message in as the extra.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is required when targeting Android 12 and above.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);

        String title = TextUtils.isEmpty(entity.getSenderName())
                ? context.getString(R.string.utils_notification_default_title)
                : entity.getSenderName();
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(entity.getContent())
                .setTicker(title)
                .setWhen(entity.getTime() > 0 ? entity.getTime() : System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        mManager.notify(id, builder.build());
    }

    /** 通知 ID：按发送者区分 */
    private static int notificationId(ChatMsgEntity entity) {
        String sender = entity.getSenderId();
        // Messages without a sender ID all share ID 0, and two senders whose IDs have equal hash
        // codes replace each other's notification.
        return sender == null ? 0 : sender.hashCode();
    }
}
