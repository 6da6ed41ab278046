/*
 * Stores one message as a Serializable record that extends ChatMsgEntity's sender-side fields with
 * receiver details, a long id and an unread count. The copying constructor moves time, content,
 * contentType, msgSendStatus, msgKey, the four sender fields, msgFlag and userId from a
 * ChatMsgEntity. The id, the receiver fields and unreadMsgCount are not copied and stay at null or
 * zero until their setters run.
 */
package com.ralnevio.zhihuijia.data.im;

import java.io.Serializable;

public class ChatGroupMsgEntity implements Serializable {

	// content 消息内容

	// contentType 消息内容类型

	// senderId 发送者id

	// senderType 发送者类型

	// senderIcon 发送者头像

	// senderName 发送者名称

	// recverId 接收者id

	// recverType 接收者类型

	// recverIcon 接收者头像

	// recverName 接收者名称

	// time 消息时间

	// msgFlag 消息的标识
	// unreadMsgCount 未读信息数目

	// msgSendStatus 发送状态
	private long id;
	private String userId;
	private String content;
	private long time;
	private int contentType;
	private int msgSendStatus;
	private String msgKey;
	private String senderId;
	private String senderIcon;
	private String senderName;
	private int senderType;
	private int msgFlag;
	/**
	 * recverId, recverType, recverIcon and recverName have no counterpart in the copying
	 * constructor even though ChatMsgEntity has the same four fields, so they must be set
	 * separately after conversion.
	 */
	private String recverId;
	private int recverType;
	private String recverIcon;
	private String recverName;
	/**
	 * Starts at zero in both constructors; only setUnreadMsgCount changes it, and nothing here
	 * increments it.
	 */
	private int unreadMsgCount;

	/**
	 * Leaves every field at its default: null strings and zero numbers.
	 */
	public ChatGroupMsgEntity() {
	}

	/**
	 * A null argument is tolerated and gives the same result as the no-arg constructor. For
	 * example, a source with senderId "a" and recverId "b" yields senderId "a" but recverId null.
	 * The source's picture, url, mapping, msgReadStatus and id are dropped.
	 */
	public ChatGroupMsgEntity(ChatMsgEntity chatMsgEntity) {
		if (chatMsgEntity != null) {
			time = chatMsgEntity.getTime();
			content = chatMsgEntity.getContent();
			contentType = chatMsgEntity.getContentType();
			msgSendStatus = chatMsgEntity.getMsgSendStatus();
			msgKey = chatMsgEntity.getMsgKey();
			senderId = chatMsgEntity.getSenderId();
			senderIcon = chatMsgEntity.getSenderIcon();
			senderName = chatMsgEntity.getSenderName();
			senderType = chatMsgEntity.getSenderType();
			msgFlag = chatMsgEntity.getMsgFlag();
			userId = chatMsgEntity.getUserId();
		}
	}

	public String getContent() {
		return content;
	}

	public int getContentType() {
		return contentType;
	}

	public long getId() {
		return id;
	}

	public int getMsgFlag() {
		return msgFlag;
	}

	public String getMsgKey() {
		return msgKey;
	}

	public int getMsgSendStatus() {
		return msgSendStatus;
	}

	public String getRecverIcon() {
		return recverIcon;
	}

	public String getRecverId() {
		return recverId;
	}

	public String getRecverName() {
		return recverName;
	}

	public int getRecverType() {
		return recverType;
	}

	public String getSenderIcon() {
		return senderIcon;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getSenderType() {
		return senderType;
	}

	public long getTime() {
		return time;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMsgFlag(int msgFlag) {
		this.msgFlag = msgFlag;
	}

	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}

	public void setMsgSendStatus(int msgSendStatus) {
		this.msgSendStatus = msgSendStatus;
	}

	public void setRecverIcon(String recverIcon) {
		this.recverIcon = recverIcon;
	}

	public void setRecverId(String recverId) {
		this.recverId = recverId;
	}

	public void setRecverName(String recverName) {
		this.recverName = recverName;
	}

	public void setRecverType(int recverType) {
		this.recverType = recverType;
	}

	public void setSenderIcon(String senderIcon) {
		this.senderIcon = senderIcon;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderType(int senderType) {
		this.senderType = senderType;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
