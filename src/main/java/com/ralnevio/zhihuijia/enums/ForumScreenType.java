/*
 * Forum post filter types (all, theme, vote and activity), where code and order coincide at 0 to
 * 3. fromCode maps a code to its constant or null, and the label builders walk codes through it.
 * codeForLabel goes the other way, from a label to an order.
 */
package com.ralnevio.zhihuijia.enums;

public enum ForumScreenType {

    ALLPOST(0, 0, "全部"),
    THEMEPOST(1, 1, "主题帖"),
    VOTEPOST(2, 2, "投票帖"),
    SPORTPOST(3, 3, "活动帖");

    private int code;
    private int order;
    private String label;

    ForumScreenType(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    /**
     * Compares each label with equals from code 0 upward and returns the matching constant's
     * order, or -1 when nothing matches; a null label also gives -1.
     */
    public static int codeForLabel(String label) {
        String[] rlt1 = new String[ForumScreenType.values().length];
        for (int i = 0; i < ForumScreenType.values().length; i++) {
            ForumScreenType type = ForumScreenType.fromCode(i);
            if (type.getLabel().equals(label)) {
                return type.getOrder();
            }
        }
        return -1;
    }

    public static ForumScreenType fromCode(int code) {
        if (code == ALLPOST.code) {
            return ALLPOST;
        } else if (code == THEMEPOST.code) {
            return THEMEPOST;
        } else if (code == VOTEPOST.code) {
            return VOTEPOST;
        } else if (code == SPORTPOST.code) {
            return SPORTPOST;
        }
        return null;
    }

    public static String[] getLabels() {
        String[] rlt = new String[ForumScreenType.values().length];

        for (int i = 0; i < ForumScreenType.values().length; i++) {
            rlt[i] = ForumScreenType.fromCode(i).getLabel();
        }

        return rlt;
    }

    /**
     * Skips code 0, so the array is one shorter and index i holds code i+1's label: 主题帖, 投票帖, 活动帖.
     */
    public static String[] getFilterLabels() {
        String[] rlt = new String[ForumScreenType.values().length - 1];

        for (int i = 1; i < ForumScreenType.values().length; i++) {
            rlt[i - 1] = ForumScreenType.fromCode(i).getLabel();
        }

        return rlt;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }
}
