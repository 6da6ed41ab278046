/*
 * Holds one review with text, scores and picture arrays; parser turns a JSON array of objects into
 * a List of these beans. Input must begin exactly with "[{", so null, "[]", "", a single object or
 * any other shape gives null.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeAwayDiscussBean extends BaseBean implements Serializable {

    public String content;
    public String headimage;
    public String level_pic;
    public String metrol_pic;
    public String nickname;

    public String[] pictures;

    public String quality_score;

    public String score;

    public String[] thb_pictures;

    public String time;

    public String transit_score;
    public String transit_time;
    public String userid;


    @Override
    public <T> T parser(T t) {
        List<TakeAwayDiscussBean> list = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            // The prefix test is literal: "[ {" with a space, or leading whitespace, fails it and
            // returns null.
            if (s.startsWith("[{")) {
                list = (List<TakeAwayDiscussBean>) GsonUtils.fromJson2(s, new TypeToken<List<TakeAwayDiscussBean>>() {
                }.getType());
            }
        }
        return (T) list;
    }
}
