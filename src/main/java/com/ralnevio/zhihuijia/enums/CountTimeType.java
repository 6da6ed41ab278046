/*
 * Single-constant enum REDPACKET whose code and order are both 0; of its three fields only the
 * label has a getter.
 */
package com.ralnevio.zhihuijia.enums;

public enum CountTimeType {
    REDPACKET(0, 0, "REDPACKET");

    private int code;
    private int order;
    private String label;

    CountTimeType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
