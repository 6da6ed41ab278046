/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.modelbase;

/**
 * 发给微信的请求
 */
public abstract class BaseReq {
}
