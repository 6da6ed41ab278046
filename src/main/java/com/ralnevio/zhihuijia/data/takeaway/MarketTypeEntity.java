/*
 * Serializable pair of an int i and a string n with getters and setters, so entries can be filled
 * from parsed data or built locally.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

/**
 * 超市商品分类(i 分类id，n 名称)
 */
public class MarketTypeEntity implements Serializable {

    private static final long serialVersionUID = -2361097007398187652L;

    private int i;
    private String n;

    public int getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setN(String n) {
        this.n = n;
    }
}
