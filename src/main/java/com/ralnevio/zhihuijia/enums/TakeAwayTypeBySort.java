/*
 * Takeaway list sort options with equal code and order from 0 to 3 and a label each. fromCode
 * tests each constant and returns null for unmatched codes, and getLabels builds its array by
 * code, so it reads 销量最好, 离我最近, 评论最好, 配送最快 rather than declaration order.
 */
package com.ralnevio.zhihuijia.enums;

public enum TakeAwayTypeBySort {
    NearBy(1, 1, "离我最近"),
    Sales(0, 0, "销量最好"),
    Sentiment(3, 3, "配送最快"),
    Discuss(2, 2, "评论最好");

    private int code;
    private int order;
    private String label;

    TakeAwayTypeBySort(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static TakeAwayTypeBySort fromCode(int code) {
        if (code == Sentiment.code) {
            return Sentiment;
        } else if (code == Sales.code) {
            return Sales;
        } else if (code == NearBy.code) {
            return NearBy;
        } else  if (code == Discuss.code) {
            return Discuss;
        }

        return null;
    }

    public static String[] getLabels() {
        String[] rlt = new String[TakeAwayTypeBySort.values().length];

        for (int i = 0; i < TakeAwayTypeBySort.values().length; i++) {
            rlt[i] = TakeAwayTypeBySort.fromCode(i).getLabel();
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
