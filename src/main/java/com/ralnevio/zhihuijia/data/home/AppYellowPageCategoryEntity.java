/*
 * Serializable category with public, directly mutable id, title and icon fields and no methods.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 黄页分类
 */
public class AppYellowPageCategoryEntity implements Serializable {

    private static final long serialVersionUID = 6231985937120467393L;

    public int id;
    public String title;
    /** 分类图标 */
    public String picture;
}
