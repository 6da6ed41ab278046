/*
 * Sort options, each with a code from 0 to 4, a separate order and a label. Price's label joins
 * CurrencyLabels.pointsLabel with 排序 once, when the constants are created. fromCode and fromOrder
 * test each constant and return null when none matches.
 */
package com.ralnevio.zhihuijia.enums;

import com.ralnevio.zhihuijia.location.CurrencyLabels;

//列表排序
public enum IntegralBySort {
    Sales(1, 1, "销售排名"),
    Sentiment(0, 5, "人气最高"),
    Price(3, 3, CurrencyLabels.pointsLabel + "排序"),
    Plateform(2, 4, "平台推荐"),
    Discuss(4, 6, "评价最好");

    private int code;
    private int order;
    private String label;

    IntegralBySort(int code, int order, String label) {
        this.code = code;
        this.order = order;
        this.label = label;
    }

    public static IntegralBySort fromCode(int code) {
        if (code == Sentiment.code) {
            return Sentiment;
        } else if (code == Sales.code) {
            return Sales;
        } else if (code == Plateform.code) {
            return Plateform;
        } else if (code == Price.code) {
            return Price;
        } else  if (code == Discuss.code) {
            return Discuss;
        }

        return null;
    }

    /**
     * Index i holds code i's label: 人气最高, 销售排名, 平台推荐, then Price's label, then 评价最好; every code
     * from 0 to 4 must exist or getLabel is called on null.
     */
    public static String[] getLabels() {
        String[] rlt = new String[IntegralBySort.values().length];

        for (int i = 0; i < IntegralBySort.values().length; i++) {
            rlt[i] = IntegralBySort.fromCode(i).getLabel();
        }

        return rlt;
    }

    /**
     * Orders are 1, 3, 4, 5 and 6, so order 0 or 2 returns null.
     */
    public static IntegralBySort fromOrder(int order) {
        if (order == Sentiment.order) {
            return Sentiment;
        } else if (order == Sales.order) {
            return Sales;
        } else if (order == Plateform.order) {
            return Plateform;
        } else if (order == Price.order) {
            return Price;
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
