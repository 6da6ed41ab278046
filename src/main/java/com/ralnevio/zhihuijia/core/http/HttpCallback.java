package com.ralnevio.zhihuijia.core.http;

import java.nio.charset.Charset;

/**
 * 网络请求回调，均在主线程中执行
 */
public class HttpCallback {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** 请求成功，返回文本 */
    public void onSuccess(String t) {
    }

    /** 请求成功，返回原始数据（默认按 UTF-8 转成文本交给 onSuccess(String)） */
    public void onSuccess(byte[] t) {
        onSuccess(t == null ? null : new String(t, UTF_8));
    }

    /**
     * 请求失败
     * 
     * @param errorNo
     *            HTTP 状态码，连接失败时为 -1
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    /** 请求结束（成功或失败之后） */
    public void onFinish() {
    }
}
