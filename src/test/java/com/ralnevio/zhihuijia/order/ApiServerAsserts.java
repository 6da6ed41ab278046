/*
 * Holds a substring assertion on parameters the app sent; a null value fails rather than throwing.
 */
package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertTrue;


/** 检查应用发出的参数 */
final class ApiServerAsserts {

    private ApiServerAsserts() {
    }

    static void contains(String value, String part) {
        assertTrue(value + " should hold " + part, value != null && value.contains(part));
    }

}
