/*
 * Message content kinds (text, image, or text with image), with code and order both 0 to 2.
 * fromCode turns a stored code back into the constant and returns null for any other value; only
 * order has a getter.
 */
package com.ralnevio.zhihuijia.enums;

public enum IMMsgContentType {

    TEXT(0, 0, "文本"),
    IMG(1, 1, "图片"),
    TEXT_IMG(2, 2, "图文");

    private int code;
    private int order;
    private String label;

    IMMsgContentType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static IMMsgContentType fromCode(int code) {
        if (code == TEXT.code) {
            return TEXT;
        } else if (code == IMG.code) {
            return IMG;
        } else if (code == TEXT_IMG.code) {
            return TEXT_IMG;
        }

        return null;
    }

    public int getOrder() {
        return order;
    }
}
