/*
 * Read-only Serializable holder of two string fields, i and c, each returned by its getter with no
 * setters.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

/**
 * 超市购物车中商品的最新价格(i 商品id，c 价格)
 */
public class MarketCartEntity implements Serializable {

    private static final long serialVersionUID = 5906013713958411047L;

    private String i;
    private String c;

    public String getI() {
        return i;
    }

    public String getC() {
        return c;
    }
}
