/*
 * Serializable two-level category tree: each top entry has public string fields, an icon and a
 * list of ProductCategotySub children with id, title and parent_id. All fields are public with no
 * accessors, and sub stays null unless assigned.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 找货(商品)一级分类
 */
public class AppFindProductCategotyEntity implements Serializable {

    private static final long serialVersionUID = -4531804735716330215L;

    public String id;
    public String type;
    public String title;
    public String parent_id;
    /** 分类图标 */
    public String pic;
    /** 二级分类 */
    public List<ProductCategotySub> sub;

    /**
     * 找货二级分类
     */
    public static class ProductCategotySub implements Serializable {

        private static final long serialVersionUID = 3006446307702398826L;

        public String id;
        public String title;
        public String parent_id;
    }
}
