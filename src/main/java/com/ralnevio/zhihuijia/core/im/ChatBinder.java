/*
 * Binder that only keeps the ChatService given to its constructor, for same-package code to reach.
 */
package com.ralnevio.zhihuijia.core.im;

import android.os.Binder;

/**
 * 聊天服务器，binder 这里面暂时没有提供一些方法
 * @see ChatService
 *
 */
public class ChatBinder extends Binder {
	final ChatService chatService;
	public ChatBinder(ChatService chatService){
		this.chatService = chatService;
	}
	
}
