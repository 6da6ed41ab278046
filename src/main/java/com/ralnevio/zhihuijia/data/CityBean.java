/*
 * Serializable holder for one city. It refers up to its province through nparentid and parentid,
 * and down to its districts through districtList.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;
import java.util.List;

/**
 * 城市
 */
public class CityBean implements Serializable {

    /**
     * Fixed so Java-serialized copies stay readable after the class changes; changing the number
     * makes earlier serialized cities fail to load.
     */
    private static final long serialVersionUID = -2745018360946573171L;

    private String id;
    private String name;
    /** 全称 */
    private String fullName;
    /** 行政区划代码 */
    private String nid;
    /** 所属省份的行政区划代码 */
    private String nparentid;
    /** 所属省份id */
    private String parentid;
    /** 下属区县 */
    private List<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNid() {
        return nid;
    }

    public String getNparentid() {
        return nparentid;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this city; it is
     * null until set.
     */
    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNparentid(String nparentid) {
        this.nparentid = nparentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }
}
