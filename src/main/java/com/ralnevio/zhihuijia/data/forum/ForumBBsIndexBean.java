/*
 * Holds the home page of the post list: pinned posts and regular posts, parsed together from one
 * JSON object by GsonUtils.fromJson3.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.util.List;

/**
 * 说说列表首页
 */


public class ForumBBsIndexBean extends BaseBean {
    public List<ForumTopBBsEntity> topbbs;
    public List<ForumBBsListBean> bbslist;

    @SuppressWarnings("unchecked")
    @Override
    public <T> T parser(T t) {
        // Stays null for null, "" or "[]" input, so callers must null-check the result.
        ForumBBsIndexBean bbsindex = null;
        if (t == null || t.equals("[]") || t.equals("")) {

        } else {
            bbsindex = GsonUtils.fromJson3(t.toString(), ForumBBsIndexBean.class);
        }
        return (T) bbsindex;
    }
}
