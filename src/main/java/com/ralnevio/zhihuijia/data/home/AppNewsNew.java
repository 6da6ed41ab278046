/*
 * Read-only Serializable pair of an int id and a title, each exposed through a getter with no
 * setters.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 首页最新资讯
 */
public class AppNewsNew implements Serializable {

    private static final long serialVersionUID = 1150634001529867006L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
