/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.wechat.utils;

/**
 * 微信消息中的应用扩展内容
 */
public class WXAppExtendObject {

    /** 扩展信息 */
    public String extInfo;
}
