/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.wechat.utils;

/**
 * 微信发来的消息
 */
public class WXMediaMessage {

    /** 消息内容，如 {@link WXAppExtendObject} */
    public Object mediaObject;
}
