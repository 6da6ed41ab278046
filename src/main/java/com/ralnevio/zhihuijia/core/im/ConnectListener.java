/*
 * Handles the end of a Netty connect attempt. It clears the manager's connecting flag and, on
 * success, sends a join as the stored logged-in user, or as guest id 0.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.location.AppConfig;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

class ConnectListener implements ChannelFutureListener {
	final ConnectionManager client;

	ConnectListener(ConnectionManager client) {
		this.client = client;
	}

	@Override
	public void operationComplete(ChannelFuture future) {
		client.connecting = false;
		LogUtils.debug("NettyClient", (client.channelFuture.getChannel().isConnected()) ? "Netty连接成功" : "Netty连接失败");
		if (client.channelFuture.getChannel().isConnected()){
			// Read from the APP_USER_INFO preferences; null means no user is logged in.
			LoginBean user=(LoginBean)client.userStore.getObject("APP_USER_KEY");
			if(user!=null)
			{
				client.sendJoin(Long.parseLong(user.id), AppConfig.shareId,BaseApplication.getInstance().getAppDeviceId());
				LogUtils.debug("NettyClient", "已登陆,加入系统");
				// Removing the task before posting it keeps a single heartbeat chain across
				// repeated connects. Guests get no heartbeat.
				client.handler.removeCallbacks(client.heartbeatTask);                
				client.handler.postDelayed(client.heartbeatTask, 60*1000L); 
				
			}
			else
			{
				client.sendJoin(0, AppConfig.shareId,BaseApplication.getInstance().getAppDeviceId());
				LogUtils.debug("NettyClient", "用户未登陆!使用游客身份登陆");
			}
		}
	}

}
