/*
 * Singleton front end that hands IM work to ChatService through app broadcasts rather than writing
 * to the socket itself. Only isConnected answers synchronously, by asking ConnectionManager.
 */
package com.ralnevio.zhihuijia.core.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.app.AppContextHolder;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;

public class ImSocketSender {
    private ImSocketSender() {
    }

    private static ImSocketSender instance;

    public static ImSocketSender getInstance() {
        if (instance == null) {
            instance = new ImSocketSender();
        }
        return instance;
    }

    /**
     * Calls updateSendStatusToFailure on the chat database and then starts ChatService. Calling it
     * again while the service is running delivers another start intent to that service.
     */
    public void startChatService(Context context) {
        ChatMsgDB.getInstance(context).updateSendStatusToFailure();
        Intent intent = new Intent(context, ChatService.class);
        context.startService(intent);
    }

    /**
     * Broadcasts only the join action; the intent carries no extras and no package restriction.
     */
    public void sendJoinBroadcast(BaseMsgReq data) {
        Intent intent = new Intent("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_JOIN");
        AppContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * A null request is ignored. Otherwise the request travels as a Serializable extra under
     * SOCKET_SEND_MSG_DATA, with delivery limited to this app's package.
     */
    public void sendMessage(SendMsgReq data) {
        if (data != null) {
            Intent intent = new Intent("com.ralnevio.zhihuijia.SOCKET_SEND_MSG");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_DATA", data);
            intent.putExtras(bundle);
            intent.setPackage(AppContextHolder.getContext().getPackageName());
            AppContextHolder.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Uses the same extra key as sendMessage but sends through BaseApplication rather than
     * AppContextHolder.
     */
    public void sendLogoutBroadcast(BaseMsgReq data) {
        Intent intent = new Intent("com.ralnevio.zhihuijia.merchant.SOCKET_SEND_MSG_LOGOUT");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_DATA", data);
        intent.putExtras(bundle);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    public boolean isConnected() {
        return ConnectionManager.getInstance(BaseApplication.getInstance()).isConnected2();
    }
}
