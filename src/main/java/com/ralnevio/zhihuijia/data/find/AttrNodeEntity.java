/*
 * Serializable product attribute, such as a color, with its selectable values in the nested Sub
 * list. Fields keep underscore names such as parent_id while their setters use camel case, so
 * setParentId and setDisplayOrder write parent_id and display_order.
 */
package com.ralnevio.zhihuijia.data.find;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性(如颜色)及其可选值
 */
public class AttrNodeEntity implements Serializable {

    private static final long serialVersionUID = -3362412086325536406L;

    private String id;
    private String parent_id;
    private String display_order;
    private String name;
    /** 可选值 */
    private List<Sub> sub;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parent_id = parentId;
    }

    public void setDisplayOrder(String displayOrder) {
        this.display_order = displayOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    /**
     * 属性值(如黑色)
     */
    public class Sub implements Serializable {

        /**
         * Sub is a non-static inner class, so each value holds a reference to the attribute that
         * created it; its fields are public and can also be set directly.
         */
        private static final long serialVersionUID = 6602960993540735618L;

        public String id;
        public String display_order;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
