/*
 * Read-only Serializable bottom-menu item holding an int type, a title and an int location, each
 * exposed through a getter with no setters.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 底部菜单项
 */
public class AppBottomMenuEntity implements Serializable {

    private static final long serialVersionUID = -3640951337389290167L;

    /** 菜单类型：1 首页，2 发现，3 论坛，4 我的 */
    private int type;
    private String title;
    /** 位置，从 1 开始 */
    private int location;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getLocation() {
        return location;
    }
}
