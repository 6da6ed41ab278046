/*
 * Read-only Serializable facility entry with name, icon and flag; flag is a String, so checks
 * against it must compare text such as "1" rather than an int.
 */
package com.ralnevio.zhihuijia.data.house;

import java.io.Serializable;

/**
 * 房源配套设施
 */
public class HouseEquipmentBean implements Serializable {

    private static final long serialVersionUID = -6863577312744839524L;

    private String name;
    /** 设施图标 */
    private String picture;
    /** 是否提供：0 否，1 是 */
    private String flag;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getFlag() {
        return flag;
    }
}
