/*
 * Turns numbered messages into socket calls on the owning ChatService, reading its socketManager
 * and userInfoPrefs. 4 builds a CHAT instruction plus chat data from a SendMsgReq and sends both.
 * 5 reconnects and 6 sends a join, each only when a LoginBean is stored under APP_USER_KEY. 7
 * sends a logout for a BaseMsgReq, and 2, 3 or any other number does nothing.
 */
package com.ralnevio.zhihuijia.core.im;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

class ChatHandler extends Handler{
  final ChatService chatService;
  
  ChatHandler(ChatService chatService){
    this.chatService = chatService;
  }
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if(msg.what == 2 || msg.what == 3){
      // No action for these messages.
    }else if(msg.what == 4){
        SendMsgReq smr = (SendMsgReq)msg.obj;
        ChatMsgEntity chatMsg = smr.getChatMsg();
        // A non-numeric user id throws NumberFormatException here, before anything is built or
        // sent.
        long userId = Long.parseLong(chatMsg.getUserId());
        
        InstructionBuilder instruction = ProtoBasis$Instruction.newBuilder();
        instruction.setCmd(ProtoBasis$eCommand.CHAT)
                   .setId(userId)
                   .setIndustryId(smr.getClientType());
        
        ChatDataBuilder chat = ProtoPlayer$ChatData.newBuilder();
        // From and the instruction id both take the user id, while To is parsed from the sender
        // id.
        chat.setCmd(instruction)
            .setObject(ProtoBasis$eChatObject.CHT_PLAYER)
            .setMsg(chatMsg.getContent())
            .setFrom(userId)
            .setToName(chatMsg.getRecverName())
            .setTo(Long.parseLong(chatMsg.getSenderId()))
            .setFromName(chatMsg.getSenderName())
            .setTime(chatMsg.getTime())
            .setMsgId(chatMsg.getMsgKey());
        // An empty receiver icon leaves Url unset instead of sending an empty value.
        if(!StringUtils.isEmpty(chatMsg.getRecverIcon())){
            chat.setUrl(chatMsg.getRecverIcon());
        }
        chatService.socketManager.sendChatMessage(instruction.build(), chat.build());
    }else if(msg.what == 5){
      LoginBean us = (LoginBean)chatService.userInfoPrefs.getObject("APP_USER_KEY");
      if(us != null){
        // The old connection is closed before connect is called again.
        chatService.socketManager.disconnect();
        chatService.socketManager.connect();
      }
    }else if(msg.what == 6){
      LoginBean us = (LoginBean)chatService.userInfoPrefs.getObject("APP_USER_KEY");
      if(us != null){
        chatService.socketManager.sendJoin(Long.parseLong(us.id), AppConfig.shareId,BaseApplication.getInstance().getAppDeviceId());
        LogUtils.info(ChatService.logTag, "已登陆,加入系统");
      }
    }
    else if(msg.what == 7){
        BaseMsgReq reqChatData = (BaseMsgReq)msg.obj;
        // The user id is parsed as an int here, so an id beyond the int range throws, unlike the
        // long parsing used for the other actions.
        chatService.socketManager.sendLogout(Integer.parseInt(reqChatData.getUserId()),AppConfig.shareId);
      }
  }
  
}
