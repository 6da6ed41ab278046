/*
 * Holds a single chat message with sender and receiver identities, content and its type, optional
 * picture, url and mapping text, a long time, a flag, and separate send and read status values,
 * all through plain getters and setters. ChatGroupMsgEntity's copying constructor reads a subset
 * of these getters, so changes to names or types here affect that conversion.
 */
package com.ralnevio.zhihuijia.data.im;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable {


	private String content;
	private int contentType;//消息内容类型
	private String senderId;
	private int senderType;
	private String senderIcon;
	private String senderName;
	/**
	 * Receiver fields are not read by ChatGroupMsgEntity's copying constructor, so they are lost
	 * when a message is converted that way.
	 */
	private String recverId;
	private int recverType;
	private String recverIcon;
	private String recverName;
	private String msgKey;
	/**
	 * picture, url and mapping likewise have no counterpart in ChatGroupMsgEntity.
	 */
	private String picture;
	private String url;
	private String mapping;
	/**
	 * Copied unchanged into ChatGroupMsgEntity.time, which is also a long.
	 */
	private long time;
	private int msgFlag;//消息的标识
	private int msgSendStatus;
	/**
	 * The read status is text while the send status is an int, so comparisons need equals and a
	 * null check rather than ==.
	 */
	private String msgReadStatus;
	private String userId;
	/**
	 * An int here, whereas ChatGroupMsgEntity keeps a long id that the copying constructor leaves
	 * at zero instead of taking this value.
	 */
	private int id;
	
	public String getContent() {
		return content;
	}
	public int getContentType() {
		return contentType;
	}
	public int getId() {
		return id;
	}
	public String getMapping() {
		return mapping;
	}
	public int getMsgFlag() {
		return msgFlag;
	}
	public String getMsgKey() {
		return msgKey;
	}
	public String getMsgReadStatus() {
		return msgReadStatus;
	}
	public int getMsgSendStatus() {
		return msgSendStatus;
	}
	public String getPicture() {
		return picture;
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
	public String getUrl() {
		return url;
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
	public void setId(int id) {
		this.id = id;
	}
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}
	public void setMsgFlag(int msgFlag) {
		this.msgFlag = msgFlag;
	}
	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}
	public void setMsgReadStatus(String msgReadStatus) {
		this.msgReadStatus = msgReadStatus;
	}
	public void setMsgSendStatus(int msgSendStatus) {
		this.msgSendStatus = msgSendStatus;
	}
	public void setPicture(String picture) {
		this.picture = picture;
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
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
