/*
 * Serializable used-goods list item whose fields are all strings, overriding BaseBean's parser to
 * turn a JSON array string into a list of itself.
 */
package com.ralnevio.zhihuijia.data.used;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 二手列表项
 */
public class UsedListItemBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 8785493137063436734L;

    private String id;
    private String title;
    /** 区域 */
    private String district;
    /** 现价 */
    private String price;
    /** 封面图 */
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDistrict() {
        return district;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns null for null, "[]" or empty input and for text not starting with "[{"; otherwise
     * Gson reads the whole string, and the unchecked cast means callers must expect a
     * List<UsedListItemBean>.
     */
    @Override
    public <T> T parser(T t) {
        List<UsedListItemBean> items = null;
        // The "[]" and "" checks call equals on t itself, so they match only when t is a String;
        // other objects go through toString and the "[{" test.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            if (json.startsWith("[{")) {
                items = new Gson().fromJson(json, new TypeToken<List<UsedListItemBean>>() {
                }.getType());
            }
        }
        return (T) items;
    }
}
