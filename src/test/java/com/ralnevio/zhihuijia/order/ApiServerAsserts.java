package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnevio.zhihuijia.stubs.ApiServer;

/** 检查应用发出的参数 */
final class ApiServerAsserts {

    private ApiServerAsserts() {
    }

    static void contains(String value, String part) {
        assertTrue(value + " should hold " + part, value != null && value.contains(part));
    }

    /** 请求带有这些参数（名、值交替） */
    static void params(ApiServer.Request request, String... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            assertEquals(request.toString(), nameValues[i + 1], request.param(nameValues[i]));
        }
    }
}
