/*
 * Turns received broadcasts into numbered messages on the service's handler, so the socket work
 * happens there and not in onReceive. A connectivity change posts 5 when connected and 3 when not.
 * A send-message action posts 4 carrying its SendMsgReq, a join action posts 6 with no payload,
 * and a logout action posts 7 carrying its BaseMsgReq. Any other action is ignored.
 */
package com.ralnevio.zhihuijia.core.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;

import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;

class ChatReceiver extends BroadcastReceiver{
  final ChatService chatService;
  
  ChatReceiver(ChatService chatService){
    this.chatService = chatService;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      LogUtils.info(ChatService.logTag, "网络发生了变化");
      if (NetworkUtils.isNetworkConnected(context)) {
        LogUtils.info(ChatService.logTag, "网络连接");
        chatService.handler.sendEmptyMessage(5);
      } else {
        LogUtils.info(ChatService.logTag, "网络断开");
        chatService.handler.sendEmptyMessage(3);
      }
    }else if("com.ralnevio.zhihuijia.SOCKET_SEND_MSG".equals(action)){
      Bundle b = intent.getExtras();
      SendMsgReq smr = (SendMsgReq)b.getSerializable("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_DATA");
      LogUtils.info(ChatService.logTag, "广播消息"+smr.toString());
      // obtainMessage takes a pooled Message already targeted at this handler, so sendMessage
      // needs no explicit target.
      Message msg = chatService.handler.obtainMessage();
      msg.what = 4;
      msg.obj = smr;
      chatService.handler.sendMessage(msg);
    }else if("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_JOIN".equals(action)){    
      Message msg = chatService.handler.obtainMessage();
      msg.what = 6;
      chatService.handler.sendMessage(msg);
    }
    else if("com.ralnevio.zhihuijia.merchant.SOCKET_SEND_MSG_LOGOUT".equals(action)){
        Bundle b = intent.getExtras();
        // The logout payload is read under the same extra key as the send-message data, so senders
        // must use that key.
        BaseMsgReq reqChatData = (BaseMsgReq)b.getSerializable("com.ralnevio.zhihuijia.SOCKET_SEND_MSG_DATA");
        Message msg = chatService.handler.obtainMessage();
        msg.what = 7;
        msg.obj = reqChatData;
        chatService.handler.sendMessage(msg);
      }
  }
  
}
