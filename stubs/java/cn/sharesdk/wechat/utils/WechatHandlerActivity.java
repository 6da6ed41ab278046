/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * 接收微信回调的页面：没有微信，打开后直接关闭
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** 微信请求获取消息 */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** 微信请求显示消息 */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
