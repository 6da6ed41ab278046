/*
 * Report sources for the forum, rentals and second-hand items; the value with a getter is order, 1
 * to 3, one per constant.
 */
package com.ralnevio.zhihuijia.enums;

/**
 *举报
 */
public enum ReportFromType {
    FORUM(0, 1, "自己"),
    RENTAL(1, 2, "租房"),
    SECONDHAND(1, 3,"二手");

    private int code;
    private int order;
    private String label;

    ReportFromType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public int getOrder() {
        return order;
    }
}
