/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a plain stand-in written for this app. WeChat is never
 * installed and no payment request is sent, so the app takes its "WeChat not installed" path; nothing is paid.
 * Only a test may change that, through WXAPIFactory.setWXAppInstalled / setResp. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 创建微信接口：默认未安装微信，请求发不出去，也没有回调
 */
public class WXAPIFactory {

    private static boolean sInstalled;
    private static BaseResp sResp;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAPI();
    }

    /** 仅供测试：设定是否“已安装微信”（默认 false） */
    public static synchronized void setWXAppInstalled(boolean installed) {
        sInstalled = installed;
    }

    /** 仅供测试：设定下一次 handleIntent 送达的结果（只送一次） */
    public static synchronized void setResp(BaseResp resp) {
        sResp = resp;
    }

    private static synchronized boolean isInstalled() {
        return sInstalled;
    }

    private static synchronized BaseResp takeResp() {
        BaseResp resp = sResp;
        sResp = null;
        return resp;
    }

    private static final class WXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return isInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return isInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return isInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = takeResp();
            if (resp == null || handler == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
