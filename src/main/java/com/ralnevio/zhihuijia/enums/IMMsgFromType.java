/*
 * Message source kinds (friend, platform, group and system), each with code and order 0 to 3, a
 * label and an Android color resource id. fromCode maps a code to its constant or null, and
 * callers read the label and color through getters. GROUP and SYSTEM share one color resource, so
 * they display alike.
 */
package com.ralnevio.zhihuijia.enums;

import com.ralnevio.zhihuijia.R;

//好友, 平台, 群组, 系统
public enum IMMsgFromType {
    PERSON(0, 0, "好友", R.color.im_msgfrom_notify),
    Platform(1, 1, "平台", R.color.im_msgfrom_platform),
    GROUP(2, 2, "群组",  R.color.im_msgfrom_merchant),
    SYSTEM(3, 3, "系统",  R.color.im_msgfrom_merchant);

    private int code;
    private int order;
    private String label;
    /**
     * A resource id, not a color value; it must be resolved through Android resources before use.
     */
    private int colorRes;

    IMMsgFromType(int code, int order, String label, int colorRes) {
        this.code = code;
        this.order = order;
        this.label = label;
        this.colorRes = colorRes;
    }

    public static IMMsgFromType fromCode(int code) {
        if (code == PERSON.code) {
            return PERSON;
        } else if (code == Platform.code) {
            return Platform;
        } else if (code == GROUP.code) {
            return GROUP;
        } else if (code == SYSTEM.code) {
            return SYSTEM;
        }

        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    public int getColorRes() {
        return colorRes;
    }
}
