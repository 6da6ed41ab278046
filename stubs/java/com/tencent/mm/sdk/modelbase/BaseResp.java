/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.modelbase;

/**
 * 微信返回的结果
 */
public abstract class BaseResp {

    /** 错误码 */
    public interface ErrCode {
        int ERR_OK = 0;
    }

    /** 错误码，0 为成功 */
    public int errCode;

    /** 结果类型，5 为支付 */
    public abstract int getType();
}
