/*
 * Read-only Serializable model of a home-page ad with id, title, image URL, an optional web URL
 * and a nested Mapping that describes an in-app target. Mapping holds a target type, id, parent
 * ids, a product count and an alert value, and from is its only field with a setter.
 * AppServiceEntity and AppShortcutEntity subclass Mapping, so they share its fields and getters.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页广告
 */
public class AppAdvEntity implements Serializable {

    private static final long serialVersionUID = -2196531322941658805L;

    private String id;
    private String title;
    /** 广告图片 */
    private String imageUrl;
    /** 链接，有则打开网页 */
    private String url;
    /** 无链接时按映射跳转 */
    private Mapping mapping;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public Mapping getMapping() {
        return mapping;
    }

    /**
     * 跳转映射：目标类型、目标id、上级分类id
     */
    public static class Mapping implements Serializable {

        private static final long serialVersionUID = 7010587813577747042L;

        private String type;
        private String id;
        /**
         * Parent ids are a list of integers while id and type are strings; the getter returns this
         * same list, so a caller that modifies it changes this object.
         */
        private ArrayList<Integer> parent_id;
        private int prod_count;
        private int alert;
        /** 打开来源(本地设置)：1 推送 */
        private int from;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public ArrayList<Integer> getParent_id() {
            return parent_id;
        }

        public int getProd_count() {
            return prod_count;
        }

        public int getAlert() {
            return alert;
        }

        public int getFrom() {
            return from;
        }

        /**
         * The only mutator in Mapping; no other Mapping field can be changed through this class
         * after construction.
         */
        public void setFrom(int from) {
            this.from = from;
        }
    }
}
