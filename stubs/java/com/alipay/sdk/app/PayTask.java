/* Stand-in for the Alipay SDK (com.alipay.sdk.app): a plain stand-in written for this app. There is no Alipay:
 * pay() answers "cancelled by the user" (resultStatus 6001) and checkAccountIfExist() answers false; nothing is paid.
 * Only a test may change the next answer, through PayTask.setPayResult. */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付：不支付，结果为用户取消
 */
public class PayTask {

    /** 用户取消的结果 */
    private static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String sNextResult;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** 仅供测试：设定下一次 pay 的返回（只用一次） */
    public static synchronized void setPayResult(String result) {
        sNextResult = result;
    }

    private static synchronized String takeResult() {
        String result = sNextResult;
        sNextResult = null;
        return result;
    }

    /** 支付：返回用户取消 */
    public String pay(String payInfo) {
        String result = takeResult();
        return result != null ? result : RESULT_CANCELLED;
    }

    /** 是否已有支付宝账户：没有 */
    public boolean checkAccountIfExist() {
        return false;
    }
}
