/*
 * Keeps a chat socket connection running as an Android service. On creation it promotes itself to
 * the foreground with a notification and registers one receiver for connectivity changes and the
 * app's send, join and logout actions. Each start request asks the shared ConnectionManager to
 * connect. Destruction reverses both steps and broadcasts a destroy action. The foreground calls
 * are looked up by reflection, with plain NotificationManager calls as the fallback when the
 * lookup fails.
 */
package com.ralnevio.zhihuijia.core.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChatService extends Service {

    static final String logTag = ChatService.class.getSimpleName();

    /**
     * Parameter types for the reflective lookups; they must match startForeground(int,
     * Notification) and stopForeground(boolean) exactly or getMethod fails.
     */
    @SuppressWarnings("rawtypes")
    private static final Class[] startForegroundSignature = new Class[]{int.class, Notification.class};
    @SuppressWarnings("rawtypes")
    private static final Class[] stopForegroundSignature = new Class[]{boolean.class};

    private NotificationManager notificationManager;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    /**
     * Argument arrays are kept as fields and overwritten on every show or cancel call rather than
     * allocated each time.
     */
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    SharedPrefs userInfoPrefs = null;

    private ChatBinder binder = new ChatBinder(this);
    Handler handler = new ChatHandler(this);

    ConnectionManager socketManager;

    /**
     * With the reflected method, stopForeground(true) leaves foreground state and removes its
     * notification, so resId is used only by the fallback cancel.
     */
    private void cancelNotification(int resId) {
        if (stopForegroundMethod != null) {
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            notificationManager.cancel(resId);
        }
    }

    private void showNotification(int id, Notification notification) {
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = Integer.valueOf(id);
            startForegroundArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            notificationManager.notify(id, notification);
        }
    }

    /**
     * getMethod searches public methods including those inherited from Service, so the lookup
     * succeeds wherever Service declares these signatures.
     */
    private void setupForeground() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            startForegroundMethod =
                    ChatService.class.getMethod("startForeground", startForegroundSignature);
            stopForegroundMethod =
                    ChatService.class.getMethod("stopForeground", stopForegroundSignature);
        } catch (NoSuchMethodException e) {

            // Both are cleared together so show and cancel always take the same path, never
            // reflection for one and NotificationManager for the other.
            stopForegroundMethod = null;
            startForegroundMethod = null;
        }
        Notification notification = new Notification();

        // Id 1 must stay in step with the cancelNotification(1) call in onDestroy.
        this.showNotification(1, notification);
    }

    private void registerReceivers() {
        userInfoPrefs = new SharedPrefs(this, "APP_USER_INFO");
        // socketManager is only assigned here. onStartCommand relies on onCreate having run first,
        // which the service lifecycle guarantees.
        socketManager = ConnectionManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.ralnevio.zhihuijia.SOCKET_SEND_MSG");
        filter.addAction("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_JOIN");
        filter.addAction("com.ralnevio.zhihuijia.merchant.SOCKET_SEND_MSG_LOGOUT");
        // only this app (and the system's connectivity change) may reach the socket receiver
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33, only senders holding this permission are delivered to the receiver;
            // the null handler runs onReceive on the main thread.
            registerReceiver(receiver, filter, "com.ralnevio.zhihuijia.permission.SOCKET", null);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug(logTag, "onCreate");
        setupForeground();
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotification(1);
        // This call pairs with the registration made in onCreate; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        sendDestroyBroadcast();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug(logTag, "onStartCommand");
        socketManager.connect();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendDestroyBroadcast() {
        sendBroadcast(new Intent("com.ralnevio.zhihuijia.service.destory"));
    }

    /**
     * The receiver is built during construction, before onCreate, so it already exists when
     * registerReceivers uses it.
     */
    private final BroadcastReceiver receiver = new ChatReceiver(this);
}
