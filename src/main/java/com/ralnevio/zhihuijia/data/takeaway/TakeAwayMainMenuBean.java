/*
 * Holds a menu entry's type, id and title; parser converts a JSON array string into a List of
 * these entries, and null, "[]" or "" give null.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeAwayMainMenuBean extends BaseBean implements Serializable {
    public int type;
    public int id;
    public String title;

    @Override
    public String toString() {
        // Example: type 1, id 5 and title "Food" print as TakeAwayMainMenuBean{type=1, id=5,
        // title='Food'}.
        return "TakeAwayMainMenuBean{" +
                "type=" + type +
                ", id=" + id +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public <T> T parser(T t) {
        List<TakeAwayMainMenuBean> list = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            list = (List<TakeAwayMainMenuBean>) GsonUtils.fromJson2(s, new TypeToken<List<TakeAwayMainMenuBean>>(){}.getType());
        }
        return (T) list;
    }
}
