/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 微信支付请求
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
