package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;

import com.ralnevio.zhihuijia.stubs.ApiServer;

/** 检查应用发出的参数 */
final class ApiServerAssert {

    private ApiServerAssert() {
    }

    /** 依次比对 名, 值, 名, 值... */
    static void params(ApiServer.Request request, String... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            assertEquals(nameValues[i], nameValues[i + 1], request.param(nameValues[i]));
        }
    }
}
