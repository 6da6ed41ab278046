/*
 * Send state of a message (sending, success or failure), with codes and orders 0 to 2. fromCode
 * maps a stored code back to the state and returns null for unknown codes, so callers must handle
 * null; order is the only value with a getter.
 */
package com.ralnevio.zhihuijia.enums;

public enum IMMsgSendStatus {

    SENDING(0, 0, "发送中"),
    SENDSUCCESS(1, 1, "成功"),
    SENDFAILUR(2, 2, "失败");

    private int code;
    private int order;
    private String label;

    IMMsgSendStatus(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static IMMsgSendStatus fromCode(int code) {
        if (code == SENDING.code) {
            return SENDING;
        } else if (code == SENDSUCCESS.code) {
            return SENDSUCCESS;
        } else if (code == SENDFAILUR.code) {
            return SENDFAILUR;
        }

        return null;
    }

    public int getOrder() {
        return order;
    }
}
