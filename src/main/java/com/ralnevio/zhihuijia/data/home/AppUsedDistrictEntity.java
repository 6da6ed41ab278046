/*
 * Read-only Serializable area entry with a string id and name, each exposed through a getter.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

/**
 * 区域(二手、房源发布与筛选)
 */
public class AppUsedDistrictEntity implements Serializable {

    private static final long serialVersionUID = -3187707431018745539L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
