/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享结果回调
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
