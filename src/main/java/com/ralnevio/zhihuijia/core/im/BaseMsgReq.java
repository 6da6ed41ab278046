/*
 * Base for serializable socket requests that stamp themselves, at construction, with the stored
 * user's id, the app device id as token and the configured client type.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.location.AppConfig;

import java.io.Serializable;

public class BaseMsgReq implements Serializable {

    private String userId;// 用户ID
    private String token;
    private int clientType;

    public BaseMsgReq() {
        LoginBean userInfo = ((LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance())
                .getObject("APP_USER_KEY"));
        if (userInfo != null) {
            this.userId = userInfo.id;
        } else {
            // With no saved login under APP_USER_KEY the id is the string "0", so every request
            // still carries a non-null user id.
            this.userId = "0";
        }
        this.token = BaseApplication.getInstance().getAppDeviceId();
        this.clientType = AppConfig.shareId;
    }

    public String getUserId() {
        return userId;
    }

    public int getClientType() {
        return clientType;
    }
}
