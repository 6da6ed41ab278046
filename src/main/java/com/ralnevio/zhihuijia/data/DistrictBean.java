/*
 * Serializable leaf of the province, city and district tree, holding an id and a name with plain
 * accessors.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;

/**
 * 区县
 */
public class DistrictBean implements Serializable {

    private static final long serialVersionUID = 3927136525805312474L;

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
