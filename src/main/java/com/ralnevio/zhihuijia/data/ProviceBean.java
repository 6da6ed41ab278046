/*
 * Serializable province node whose city list holds CityBean entries, each carrying its own
 * districts.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;
import java.util.List;

/**
 * 省份
 */
public class ProviceBean implements Serializable {

    /**
     * Changing this number makes previously serialized provinces unreadable.
     */
    private static final long serialVersionUID = 5514583460427161205L;

    private String id;
    private String name;
    /** 全称 */
    private String fullname;
    /** 行政区划代码 */
    private String nid;
    /** 下属城市 */
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullname() {
        return fullname;
    }

    /**
     * Returns the list itself, not a copy; it is null until set.
     */
    public List<CityBean> getCity() {
        return city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }
}
