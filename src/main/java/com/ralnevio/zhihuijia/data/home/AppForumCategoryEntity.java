/*
 * Serializable forum board with public id, title, description and icon fields; getters exist for
 * id, title and picture only, so desc is read through the field.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 论坛版块
 */
public class AppForumCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1617399566281286385L;

    public int id;
    public String title;
    /** 版块简介 */
    public String desc;
    /** 版块图标 */
    public String picture;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }
}
