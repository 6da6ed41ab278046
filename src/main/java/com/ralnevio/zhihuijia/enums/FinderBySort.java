/*
 * List sort options, each with a code, a separate display order and a label. fromCode and
 * fromOrder test each constant in turn and return null when none matches, so callers must check
 * for null.
 */
package com.ralnevio.zhihuijia.enums;

//列表排序
public enum FinderBySort {
    NearBy(4, 0, "离我最近"),
    Sales(1, 1, "销售排名"),
    Sentiment(0, 5, "人气最高"),
    Price(3, 3, "价格排序"),
    Plateform(2, 4, "平台推荐"),
    Discuss(5, 6, "评价最好");

    private int code;
    private int order;
    private String label;

    FinderBySort(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static FinderBySort fromCode(int code) {
        if (code == Sentiment.code) {
            return Sentiment;
        } else if (code == Sales.code) {
            return Sales;
        } else if (code == Plateform.code) {
            return Plateform;
        } else if (code == Price.code) {
            return Price;
        } else if (code == NearBy.code) {
            return NearBy;
        } else if (code == Discuss.code) {
            return Discuss;
        }

        return null;
    }

    /**
     * Index i holds code i's label, giving 人气最高, 销售排名, 平台推荐, 价格排序, 离我最近, 评价最好; this needs codes 0
     * to 5 without gaps, since a null from fromCode would throw on getLabel.
     */
    public static String[] getLabels() {
        String[] rlt = new String[FinderBySort.values().length];

        for (int i = 0; i < FinderBySort.values().length; i++) {
            rlt[i] = FinderBySort.fromCode(i).getLabel();
        }

        return rlt;
    }

    /**
     * Orders are 0, 1, 3, 4, 5 and 6, so order 2 returns null.
     */
    public static FinderBySort fromOrder(int order) {
        if (order == Sentiment.order) {
            return Sentiment;
        } else if (order == Sales.order) {
            return Sales;
        } else if (order == Plateform.order) {
            return Plateform;
        } else if (order == Price.order) {
            return Price;
        } else if (order == NearBy.order) {
            return NearBy;
        } else if (order == Discuss.order) {
            return Discuss;
        }

        return null;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }
}
