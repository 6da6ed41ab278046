/*
 * Sends a heartbeat for the stored user every 60 seconds through the manager's main-looper
 * handler.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.location.AppConfig;

/**
 * 心跳包,需要进行登陆
 */
class HeartbeatTask implements Runnable {

    final ConnectionManager client;

	HeartbeatTask(ConnectionManager client) {
		this.client = client;
	}
	
    @Override
    public void run() {
    	LoginBean user=(LoginBean)client.userStore.getObject("APP_USER_KEY");
    	if(user!=null)
		{
			client.sendHeartbeat(Long.parseLong(user.id), AppConfig.shareId,BaseApplication.getInstance().getAppDeviceId());
		}
        // Reposts itself even when no user is stored, so the chain runs until disconnect or
        // onConnectionLost removes it.
        client.handler.postDelayed(this, 60000L);
    }
}
