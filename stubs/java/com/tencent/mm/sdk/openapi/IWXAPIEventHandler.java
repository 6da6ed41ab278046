/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信回调处理
 */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
