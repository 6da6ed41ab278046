/*
 * Consumes ImFrames produced by ImFrameDecoder and dispatches them by the command number in the
 * frame header. Server answers for HEARTBEAT, JOIN, CHAT and UPDATA_Actor_LBS are parsed as
 * CommonAnswer and rebroadcast inside the app as a CommonResp, while LOGOUT answers are only
 * logged. Pushed chats are converted to ChatMsgEntity and checked for the winning-dialog mapping.
 * Each is shown as a notification unless that dialog took over, stored in the chat databases and
 * broadcast as an online or offline response. A caught exception closes the channel and reports
 * the loss to ConnectionManager; the remaining overrides only log and delegate to
 * SimpleChannelHandler.
 */
package com.ralnevio.zhihuijia.core.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.OActivity;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgContentType;
import com.ralnevio.zhihuijia.enums.IMMsgFlag;
import com.ralnevio.zhihuijia.enums.IMMsgFromType;
import com.ralnevio.zhihuijia.enums.IMMsgSendStatus;
import com.ralnevio.zhihuijia.utils.NotificationHelper;
import com.ralnevio.zhihuijia.utils.SoundPlayer;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ChildChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.WriteCompletionEvent;

public class ClientHandler extends SimpleChannelHandler {

    /**
     * Maps one protobuf ChatData to a stored entity addressed to the current user. The receiver id
     * comes from the cached LoginBean when one exists, and from the frame's to field otherwise.
     * The entity is marked as an incoming OTHER message with SENDSUCCESS status.
     */
    private ChatMsgEntity toChatMsgEntity(ProtoPlayer$ChatData data) {
        String userId;
        LoginBean user = (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        if (user != null) {
            userId = user.id;
        } else {
            userId = String.valueOf(data.getTo());
        }
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setContent(data.getMsg());
        entity.setSenderId(String.valueOf(data.getFrom()));
        entity.setSenderName(data.getFromName());
        entity.setSenderType(data.getObject().getNumber());
        entity.setRecverId(userId);
        entity.setRecverName(String.valueOf(data.getToName()));
        entity.setRecverType(IMMsgFromType.PERSON.getOrder());
        // The time is multiplied by a long 1000, so a value of 1700 is stored as 1700000 and the
        // product is computed in long arithmetic.
        entity.setTime(data.getTime() * 1000L);
        entity.setMsgFlag(IMMsgFlag.OTHER.getOrder());
        entity.setMsgKey(data.getMsgId());
        entity.setMsgSendStatus(IMMsgSendStatus.SENDSUCCESS.getOrder());
        // The sign of from decides the extra fields. A positive sender gets its picture as the
        // icon, a negative sender makes the content type TEXT_IMG, and a from of zero gets
        // neither.
        if (data.getFrom() > 0) {
            entity.setSenderIcon(data.getPicture());
        }
        entity.setUserId(userId);
        entity.setUrl(data.getUrl());
        entity.setMapping(data.getMapping());
        entity.setPicture(data.getPicture());
        if(data.getFrom() < 0){
            entity.setContentType(IMMsgContentType.TEXT_IMG.getOrder());
        }
        return entity;
    }

    /**
     * Wraps a server CommonAnswer in a CommonResp, with errCode as the code and arg3 as the
     * message. It is sent as a broadcast, and setPackage limits delivery to receivers in this
     * app's package.
     */
    private void broadcastCommonAnswer(ProtoBasis$eCommand command, ProtoBasis$CommonAnswer commonAnswer) {
        CommonResp resp = new CommonResp();
        resp.setCommand(command);
        resp.setCode(commonAnswer.getErrCode());
        resp.setMessage(commonAnswer.getArg3());
        Intent intent = new Intent("com.ralnevio.zhihuijia.MSG_ACTION_RESP");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA", resp);
        intent.putExtras(bundle);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Does nothing for a null entity or when handleWin is true, so a winning dialog replaces the
     * notification. When there is a top activity, the decision is posted to its UI thread through
     * ActivityNotifyTask because this method runs on the channel's event thread. When there is no
     * activity, the unread notification is shown directly.
     */
    private void showMessage(ChatMsgEntity entity, boolean handleWin) {
        if (entity != null) {
            if (!handleWin) {
                Activity currentActivity = OActivityStack.create().topActivity();
                if (currentActivity != null) {
                    // The cast requires the top activity to be a BaseActivity; any other Activity
                    // makes it throw ClassCastException.
                    OActivity activity = (BaseActivity) currentActivity;
                    activity.runOnUiThread(new ActivityNotifyTask(this, activity, entity));
                } else {
                    NotificationHelper.getInstance(BaseApplication.getInstance()).showUnreadNotification(BaseApplication.getInstance(), entity);
                }
            }
        }
    }

    /**
     * Stores an offline batch one entity at a time and passes false as the winning flag for every
     * entity.
     */
    private void saveMessages(List<ChatMsgEntity> entities) {
        for (ChatMsgEntity entity : entities) {
            saveChatMessage(entity, false);
        }
    }

    /**
     * Returns true only when the url is empty, the mapping is non-empty JSON whose type equals
     * "11", and a top activity exists to host the dialog; the dialog is then posted to that
     * activity's UI thread. In every other case it returns false and leaves the notification
     * decision to showMessage. Malformed mapping JSON makes Gson throw, which aborts handling of
     * the current frame.
     */
    private boolean handleWinningMapping(ChatMsgEntity entity) {
        if (StringUtils.isEmpty(entity.getUrl())) {
            String mapping = entity.getMapping();
            if (!StringUtils.isEmpty(mapping)) {
                AppShortcutEntity.Mapping shortcutMapping = new Gson().fromJson(mapping, AppShortcutEntity.Mapping.class);
                if ("11".equals(shortcutMapping.getType())) {
                    Activity currentActivity = OActivityStack.create().topActivity();
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(new WinningDialogTask(this, currentActivity));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes the conversation summary row first, as a ChatGroupMsgEntity built from the message
     * and forced to SENDSUCCESS, and then saves the message itself. The handleWinningMapping flag
     * is passed only to the group save.
     */
    private void saveChatMessage(ChatMsgEntity entity, boolean handleWinningMapping) {
        ChatGroupMsgEntity group = new ChatGroupMsgEntity(entity);
        group.setMsgSendStatus(IMMsgSendStatus.SENDSUCCESS.getOrder());
        ChatGroupMsgDB.getInstance(BaseApplication.getInstance()).saveOrUpdate(group, handleWinningMapping);
        ChatMsgDB.getInstance(BaseApplication.getInstance()).save(entity);
    }

    /**
     * This and the other logging overrides delegate to SimpleChannelHandler, which forwards the
     * event along the pipeline; dropping a super call would stop the event at this handler.
     */
    @Override
    public void bindRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "bindRequested");
        super.bindRequested(ctx, e);
    }

    @Override
    public void channelBound(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "channelBound");
        super.channelBound(ctx, e);
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelClosed(ctx, e);
        LogUtils.debug("ClientHandler", "channelClosed");
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        LogUtils.debug("ClientHandler", "channelConnected");
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        LogUtils.debug("ClientHandler", "channelDisconnected");
    }

    @Override
    public void channelInterestChanged(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "channelInterestChanged");
        super.channelInterestChanged(ctx, e);
    }

    @Override
    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelOpen(ctx, e);
        LogUtils.debug("ClientHandler", "channelOpen");
    }

    @Override
    public void channelUnbound(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "channelUnbound");
        super.channelUnbound(ctx, e);
    }

    @Override
    public void childChannelClosed(ChannelHandlerContext ctx, ChildChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "childChannelClosed");
        super.childChannelClosed(ctx, e);
    }

    @Override
    public void childChannelOpen(ChannelHandlerContext ctx, ChildChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "childChannelOpen");
        super.childChannelOpen(ctx, e);
    }

    @Override
    public void closeRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "closeRequested");
        super.closeRequested(ctx, e);
    }

    @Override
    public void connectRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "connectRequested");
        super.connectRequested(ctx, e);
    }

    @Override
    public void disconnectRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "disconnectRequested");
        super.disconnectRequested(ctx, e);
    }

    /**
     * Does not call super, so the exception goes no further in the pipeline. It calls
     * updateSendStatusToFailure on the chat database, closes the channel and then tells
     * ConnectionManager that the connection was lost, in that order.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        LogUtils.debug("ClientHandler", "exceptionCaught=" + e.getCause());
        ChatMsgDB.getInstance(BaseApplication.getInstance()).updateSendStatusToFailure();
        ctx.getChannel().close();
        ConnectionManager.getInstance(BaseApplication.getInstance()).onConnectionLost();
    }

    /**
     * super dispatches the event to the matching per-event method first, so this log line follows
     * that method's own log.
     */
    @Override
    public void handleDownstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
        super.handleDownstream(ctx, e);
        LogUtils.debug("ClientHandler", "handleDownstream");
    }

    /**
     * Per-event methods such as messageReceived run inside super, before this log line.
     */
    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
        super.handleUpstream(ctx, e);
        LogUtils.debug("ClientHandler", "handleUpstream");
    }

    /**
     * Runs for each upstream message event after super has forwarded it. Anything that is not an
     * ImFrame is passed upstream and otherwise ignored.
     */
    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.messageReceived(ctx, e);
        LogUtils.debug("ClientHandler", "messageReceived");
        System.out.println("some message received by thread[" + Thread.currentThread() + "].");
        if (!(e.getMessage() instanceof ImFrame)) {
            Log.d("ClientHandler", "it isnt my type");
            ctx.sendUpstream(e);
            return;
        } else {
            ImFrame frame = (ImFrame) e.getMessage();
            // valueOf maps the header's cmdType number to the protobuf enum and returns null for
            // an unknown number; such a frame is dropped by the check below.
            ProtoBasis$eCommand command = ProtoBasis$eCommand.valueOf(frame.cmdType);
            LogUtils.debug("ClientHandler", "accept cmd: [" + command + "]");
            if (command == null) {
                return;
            }
            switch (command) {
                // LOGOUT answers are parsed and logged, but no broadcast is sent.
                case LOGOUT: {
                    final ProtoBasis$CommonAnswer commonAnswer = ProtoBasis$CommonAnswer.parseFrom(frame.body);
                    LogUtils.debug("ClientHandler", "LOGOUT返回内容=" + commonAnswer.getErrCode());
                }
                break;
                case HEARTBEAT: {
                    final ProtoBasis$CommonAnswer commonAnswer = ProtoBasis$CommonAnswer.parseFrom(frame.body);
                    LogUtils.debug("ClientHandler", "HEARTBEAT返回内容=" + commonAnswer.getErrCode());
                    broadcastCommonAnswer(command, commonAnswer);
                }
                break;
                case JOIN: {
                    ProtoBasis$CommonAnswer commonAnswer = ProtoBasis$CommonAnswer.parseFrom(frame.body);
                    LogUtils.debug("ClientHandler", "内容=" + commonAnswer.getErrCode());
                    broadcastCommonAnswer(command, commonAnswer);
                }
                break;
                // For a CHAT acknowledgement, arg3 carries the msgKey of the sent message. That
                // row is marked SENDSUCCESS before the answer is broadcast, so listeners reading
                // the database see the new status.
                case CHAT: {
                    final ProtoBasis$CommonAnswer msgAnswer = ProtoBasis$CommonAnswer.parseFrom(frame.body);
                    LogUtils.debug("ClientHandler", "CHAT返回内容=" + msgAnswer.getErrCode());
                    String msgKey = msgAnswer.getArg3();
                    ChatMsgDB.getInstance(BaseApplication.getInstance()).updateSendStatusByMsgKey(msgKey, IMMsgSendStatus.SENDSUCCESS);
                    broadcastCommonAnswer(command, msgAnswer);
                }
                break;
                case UPDATA_Actor_LBS: {
                    final ProtoBasis$CommonAnswer commonAnswer = ProtoBasis$CommonAnswer.parseFrom(frame.body);
                    LogUtils.debug("ClientHandler", "UPDATA_Actor_LBS返回内容=" + commonAnswer.getErrCode());
                    broadcastCommonAnswer(command, commonAnswer);
                }
                break;
                // For an online push, the sound plays before the body is parsed.
                // handleWinningMapping must run before showMessage because its result decides
                // whether a notification appears, and the same result is then passed to
                // saveChatMessage. Finally the entity is broadcast with MSG_ACTION_ONLINE.
                case PUSH_CHAT_CONTENT: {
                    SoundPlayer.getInstance(BaseApplication.getInstance()).playSound(1);
                    final ProtoPlayer$ChatData chatData = ProtoPlayer$ChatData.parseFrom(frame.body);
                    ChatMsgEntity entity = toChatMsgEntity(chatData);
                    boolean handleWin = handleWinningMapping(entity);
                    showMessage(entity, handleWin);
                    saveChatMessage(entity, handleWin);
                    LogUtils.debug("ClientHandler", "PUSH_CHAT_CONTENT返回消息内容=" + chatData.getMsg());
                    final OnLineResp resp = new OnLineResp();
                    resp.setCommand(command);
                    resp.setChatMessage(entity);
                    Intent intent = new Intent("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA", resp);
                    intent.putExtras(bundle);
                    intent.setPackage(BaseApplication.getInstance().getPackageName());
                    BaseApplication.getInstance().sendBroadcast(intent);
                }
                break;
                // For an offline push, a batch of ChatData arrives under one channel code. A
                // missing or empty list is only logged. Otherwise the sound plays once, and each
                // entry is converted, checked and shown in order. All entries are then saved
                // together, and one MSG_ACTION_OFFLINE broadcast carries the whole list. For
                // example, three entries give one sound, one broadcast and up to three
                // notifications, fewer when winning dialogs take over.
                case PUSH_MESSAGE: {
                    final ProtoPlayer$pushChatData chatData = ProtoPlayer$pushChatData.parseFrom(frame.body);
                    int dataSize = 0;
                    if (chatData.getChatDataList() != null) {
                        dataSize = chatData.getChatDataList().size();
                    }
                    LogUtils.debug("ClientHandler", "离线消息内容=" + chatData.getChannel() + "离线记录:" + dataSize);
                    final OffLineResp resp = new OffLineResp();
                    resp.setCommand(command);
                    resp.setCode(chatData.getChannel());
                    List<ProtoPlayer$ChatData> chatDataList = chatData.getChatDataList();
                    List<ChatMsgEntity> msgList = new ArrayList<>();
                    if (chatDataList != null && !chatDataList.isEmpty()) {
                        SoundPlayer.getInstance(BaseApplication.getInstance()).playSound(1);
                        for (ProtoPlayer$ChatData chatData1 : chatDataList) {
                            ChatMsgEntity entity = toChatMsgEntity(chatData1);
                            boolean handleWin = handleWinningMapping(entity);
                            showMessage(entity, handleWin);
                            msgList.add(entity);
                        }
                        saveMessages(msgList);
                        resp.setMessages(msgList);
                        Intent intent = new Intent("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA", resp);
                        intent.putExtras(bundle);
                        intent.setPackage(BaseApplication.getInstance().getPackageName());
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }
                }
            }
        }
    }

    @Override
    public void setInterestOpsRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "setInterestOpsRequested");
        super.setInterestOpsRequested(ctx, e);
    }

    @Override
    public void unbindRequested(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "unbindRequested");
        super.unbindRequested(ctx, e);
    }

    @Override
    public void writeComplete(ChannelHandlerContext ctx, WriteCompletionEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "writeComplete");
        super.writeComplete(ctx, e);
    }

    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        LogUtils.debug("ClientHandler", "writeRequested");
        super.writeRequested(ctx, e);
    }
}
