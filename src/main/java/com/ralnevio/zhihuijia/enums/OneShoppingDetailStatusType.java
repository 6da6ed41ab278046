/*
 * Three status stages labeled 进行中, 揭晓中 and 已揭晓, with code and order 0 to 2; only order has a
 * getter.
 */
package com.ralnevio.zhihuijia.enums;

public enum OneShoppingDetailStatusType {
    STARTING(0, 0, "进行中"),
    ENDING(1, 1, "揭晓中"),
    ENDED(2, 2, "已揭晓");

    private int code;
    private int order;
    private String label;

    OneShoppingDetailStatusType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public int getOrder() {
        return order;
    }
}
