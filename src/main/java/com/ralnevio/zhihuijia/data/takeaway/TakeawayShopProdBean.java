/*
 * Serializable product row combining server fields i, n, p, c and s with client-side state for
 * cart quantity, category id and name, a per-category count and a header flag. Every field except
 * s has a setter, so one flat list of these can carry both product data and a category grouping
 * built on the client.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

/**
 * 外卖/超市商品(i 商品id，n 名称，p 图片，c 价格，s 销量)
 */
public class TakeawayShopProdBean implements Serializable {

    private static final long serialVersionUID = -3046914385012466709L;

    private String i;
    private String n;
    private String p;
    private String c;
    private int s;
    /** 购物车中的数量(本地) */
    private int shopcartCount;
    /** 所属分类id(本地) */
    private int categoryId;
    /** 所属分类名称(本地) */
    private String categoryName;
    /** 分类下商品数(本地，分类头使用) */
    private int count;
    /** 是否为分类中的第一项(本地) */
    private boolean isheader;

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public String getP() {
        return p;
    }

    public String getC() {
        return c;
    }

    /**
     * s is read-only here, with a getter but no setter.
     */
    public int getS() {
        return s;
    }

    public int getShopcartCount() {
        return shopcartCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCount() {
        return count;
    }

    public boolean isheader() {
        return isheader;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setC(String c) {
        this.c = c;
    }

    /**
     * Plain assignment with no range check, so zero or negative quantities are stored as given.
     */
    public void setShopcartCount(int shopcartCount) {
        this.shopcartCount = shopcartCount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * count is independent of how many items actually share a categoryId; nothing here keeps the
     * two in step.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setIsheader(boolean isheader) {
        this.isheader = isheader;
    }
}
