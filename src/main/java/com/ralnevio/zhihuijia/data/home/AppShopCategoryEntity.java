/*
 * Serializable shop category reduced to an int id and a title, both read through getters with no
 * setters.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 商家分类(商城分类与小区分类)
 */
public class AppShopCategoryEntity implements Serializable {

    private static final long serialVersionUID = 2898547290425693958L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
