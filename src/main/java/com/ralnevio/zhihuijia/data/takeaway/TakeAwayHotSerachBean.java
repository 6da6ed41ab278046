/*
 * Holds an id and keyword pair with getters and setters; parser converts a JSON array string into
 * a List of these beans and returns null for null, "[]" or "". It has no "[{" prefix test, so any
 * other string goes straight to Gson.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeAwayHotSerachBean extends BaseBean implements Serializable {
   public int id ;
   public String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public <T> T parser(T t) {
        List<TakeAwayHotSerachBean> list = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            list = (List<TakeAwayHotSerachBean>) GsonUtils.fromJson2(s, new TypeToken<List<TakeAwayHotSerachBean>>(){}.getType());
        }
        return (T) list;
    }
}
