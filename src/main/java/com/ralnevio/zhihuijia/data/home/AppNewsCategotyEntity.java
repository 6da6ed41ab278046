/*
 * Read-only Serializable pair of an int id and a title, each exposed through a getter with no
 * setters.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 资讯分类
 */
public class AppNewsCategotyEntity implements Serializable {

    private static final long serialVersionUID = -7790906187766213434L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
