/*
 * Marks a message side as one's own (code 0) or the other party's (code 1); fromCode maps those
 * codes back and returns null for anything else, and order is the only exposed value.
 */
package com.ralnevio.zhihuijia.enums;

public enum IMMsgFlag {

    MYSELF(0, 0, "自己"),
    OTHER(1, 1, "对方");

    private int code;
    private int order;
    private String label;

    IMMsgFlag(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static IMMsgFlag fromCode(int code) {
        if (code == MYSELF.code) {
            return MYSELF;
        } else if (code == OTHER.code) {
            return OTHER;
        }

        return null;
    }

    public int getOrder() {
        return order;
    }
}
