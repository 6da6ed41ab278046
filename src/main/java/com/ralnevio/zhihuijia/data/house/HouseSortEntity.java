/*
 * Serializable filter option holding a string id and name, both with getters and setters, so
 * options can be filled from parsed data or built locally.
 */
package com.ralnevio.zhihuijia.data.house;

import java.io.Serializable;

/**
 * 房源筛选项(户型、来源)
 */
public class HouseSortEntity implements Serializable {

    private static final long serialVersionUID = 4360958183616414290L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
