/*
 * Handles JPush broadcasts and one in-app click action, switching on the intent action.
 * Registration, custom-message, rich-push and connection events are only logged. A received
 * notification raises an unread count kept in the APP_SPLASH_INFO preferences and rebroadcasts
 * MSG_ACTION_JPUSH, and opening one lowers that count. An opened notification or MSG_ACTION_CLICK
 * yields an optional mapping string. The receiver then restarts the app through SplashActivity
 * when OActivityStack has no top activity. Otherwise it routes the mapping through HomeItemRouter,
 * or brings the top activity back to the front when there is no mapping.
 */
package com.ralnevio.zhihuijia.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "收到的Registration Id!!!!!!!!!" + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            try {
                SharedPrefs sharedPrefs = new SharedPrefs(context, "APP_SPLASH_INFO");
                // Counts up from a positive stored value, so 3 becomes 4, while zero or a negative
                // value is reset to 1. Any exception from reading or writing is swallowed, leaving
                // the count as it was.
                int pushCount = (int) sharedPrefs.get("KEY_PUSH_MSGCOUNT", Integer.class);
                if (pushCount > 0) {
                    pushCount++;
                    sharedPrefs.put("KEY_PUSH_MSGCOUNT", pushCount);
                } else {
                    sharedPrefs.put("KEY_PUSH_MSGCOUNT", 1);
                }
            } catch (Exception e) {

            }
            // Sent after the count step whether or not that step succeeded.
            context.sendBroadcast(new Intent("com.ralnevio.zhihuijia.MSG_ACTION_JPUSH"));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            try {
                SharedPrefs sharedPrefs = new SharedPrefs(context, "APP_SPLASH_INFO");
                // Counts down but not below zero: 1 becomes 0, while 0 or a negative value is
                // stored as 0.
                int pushCount = (int) sharedPrefs.get("KEY_PUSH_MSGCOUNT", Integer.class);
                if (pushCount > 0) {
                    pushCount--;
                    sharedPrefs.put("KEY_PUSH_MSGCOUNT", pushCount);
                } else {
                    sharedPrefs.put("KEY_PUSH_MSGCOUNT", 0);
                }
            } catch (Exception e) {

            }
            Activity activity = null;
            // The extras give a mapping only when they start with "{" and parse as a JSON object.
            // Otherwise shortcutMapping stays null, and optString returns an empty string when the
            // object has no mapping key.
            String param = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String shortcutMapping = null;
            if (!StringUtils.isEmpty(param)) {
                if (param.startsWith("{")) {
                    try {
                        shortcutMapping = new JSONObject(param).optString("mapping");
                    } catch (JSONException e) {
                        shortcutMapping = null;
                    }
                }
            }
            Log.d("test", String.valueOf(param));

            try{
                // A failure to read the stack is treated like an empty one, which sends control to
                // the splash path below.
                activity = OActivityStack.create().topActivity();
            }catch(Exception e){

            }
            // 之前 主页面已经关闭了。应该把主页面开启来
            if (activity == null) {
                // create a intent
                Intent intent1 = new Intent(context, SplashActivity.class);

                // constructs push information.
                if (!StringUtils.isEmpty(shortcutMapping)) {
                    // The mapping and the from marker of 1 are passed on only when a mapping
                    // exists, so a plain notification just launches the splash screen.
                    intent1.putExtra("INTENT_JPUSH_EXTRA_KEY", shortcutMapping);
                    intent1.putExtra("from", 1);
                }
                // setFlags replaces any earlier flags before NEW_TASK is added. NEW_TASK is needed
                // because the start comes from a receiver context, not an activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                // 有坐标调坐标。
                if (!StringUtils.isEmpty(shortcutMapping)) {
                    // Here the mapping must be JSON for AppShortcutEntity.Mapping, and it is
                    // tagged with from 1, like the splash path's extra, before routing.
                    AppShortcutEntity.Mapping map = new Gson().fromJson(shortcutMapping, AppShortcutEntity.Mapping.class);
                    map.setFrom(1);
                    HomeItemRouter.openAdvMapping(context, map);
                } else {
                    // Reuses the incoming broadcast intent, with its extras, retargeted at the top
                    // activity's class. CLEAR_TOP brings an existing instance forward by clearing
                    // whatever sits above it in its task.
                    intent.setClass(context, activity.getClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("com.ralnevio.zhihuijia.MSG_ACTION_CLICK".equals(intent.getAction())) {
            Activity activity = null;
            try{
                activity = OActivityStack.create().topActivity();
            }catch(Exception e){

            }
            // This action must carry a serializable ChatMsgEntity under "obj". Its mapping field
            // takes the place of the JPush extras, and the branch then follows the
            // opened-notification flow.
            ChatMsgEntity chatMsgEntity = (ChatMsgEntity) intent.getExtras().getSerializable("obj");
            String shortcutMapping = chatMsgEntity.getMapping();

            // 之前 主页面已经关闭了。应该把主页面开启来
            if (activity == null) {
                // create a intent
                Intent intent1 = new Intent(context, SplashActivity.class);

                // constructs push information.
                if (!StringUtils.isEmpty(shortcutMapping)) {
                    // Unlike the notification path, no from extra is added here.
                    intent1.putExtra("INTENT_JPUSH_EXTRA_KEY", chatMsgEntity.getMapping());

                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                // 有坐标调坐标。
                if (!StringUtils.isEmpty(shortcutMapping)) {
                    AppShortcutEntity.Mapping map = new Gson().fromJson(shortcutMapping, AppShortcutEntity.Mapping.class);
                    map.setFrom(1);
                    HomeItemRouter.openAdvMapping(context, map);
                } else {
                    intent.setClass(context, activity.getClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else {
            // Any other action is only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // Custom messages are currently not handled.
    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
