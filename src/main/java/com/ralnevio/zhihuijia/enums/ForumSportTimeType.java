/*
 * Activity-post time ranges with equal code and order from 0 to 3 and a label each. fromCode
 * returns the matching constant or null, and getLabels relies on codes running 0 to 3 without gaps
 * so each index finds its constant.
 */
package com.ralnevio.zhihuijia.enums;

public enum ForumSportTimeType {
    ALLTIME(0, 0, "全部"),
    ONEWEEK(1, 1, "一个星期内"),
    ONEMOTH(2, 2, "一个月内"),
    ONEWYEAR(3, 3, "半年内");

    private int code;
    private int order;
    private String label;

    ForumSportTimeType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static ForumSportTimeType fromCode(int code) {
        if (code == ALLTIME.code) {
            return ALLTIME;
        } else if (code == ONEWEEK.code) {
            return ONEWEEK;
        } else if (code == ONEMOTH.code) {
            return ONEMOTH;
        } else if (code == ONEWYEAR.code) {
            return ONEWYEAR;
        }
        return null;
    }

    /**
     * Example: index 2 gets ONEMOTH's label 一个月内.
     */
    public static String[] getLabels() {
        String[] rlt = new String[ForumSportTimeType.values().length];

        for (int i = 0; i < ForumSportTimeType.values().length; i++) {
            rlt[i] = ForumSportTimeType.fromCode(i).getLabel();
        }

        return rlt;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
