/*
 * Serializable report category pairing a numeric type with a title, plus a selection flag that
 * starts false and changes through setIscheck.
 */
package com.ralnevio.zhihuijia.data.entity;

import java.io.Serializable;

/**
 * 举报类型
 */
public class ReportTypeEntity implements Serializable {

    private static final long serialVersionUID = -4383386126357905386L;

    /** 类型编号 */
    private int type;
    /** 类型名称 */
    private String title;
    /** 是否选中 */
    private boolean ischeck;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
