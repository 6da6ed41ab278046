/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 微信接口
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
