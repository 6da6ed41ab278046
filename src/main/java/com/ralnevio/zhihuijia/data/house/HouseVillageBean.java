/*
 * Serializable community record with id, name and district that overrides BaseBean's parser to
 * turn a JSON array string into a list of itself.
 */
package com.ralnevio.zhihuijia.data.house;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 小区
 */
public class HouseVillageBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -1598398526602713393L;

    private String id;
    private String name;
    /** 所在区域 */
    private String district;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Returns null for null, "[]" or empty input and for text not starting with "[{", such as text
     * with leading whitespace; otherwise Gson reads a List<HouseVillageBean>, cast unchecked to T.
     */
    @Override
    public <T> T parser(T t) {
        List<HouseVillageBean> villages = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            if (json.startsWith("[{")) {
                villages = new Gson().fromJson(json, new TypeToken<List<HouseVillageBean>>() {
                }.getType());
            }
        }
        return (T) villages;
    }
}
