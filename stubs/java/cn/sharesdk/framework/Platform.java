/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.framework;

/**
 * 分享平台
 */
public class Platform {

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
