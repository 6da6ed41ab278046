/*
 * Serializable second-level category with string id, parent_id and title, readable through getters
 * and copyable through a second constructor.
 */
package com.ralnevio.zhihuijia.data.used;

import java.io.Serializable;

/**
 * 二手二级分类
 */
public class UsedSecondSortEntity implements Serializable {

    private static final long serialVersionUID = -2024690452376262281L;

    private String id;
    private String parent_id;
    private String title;

    public UsedSecondSortEntity() {
    }

    /** 复制一个分类 */
    public UsedSecondSortEntity(UsedSecondSortEntity other) {
        // A null source leaves all three fields null instead of throwing; otherwise the copy
        // shares the same immutable String instances, so the two objects stay independent.
        if (other != null) {
            this.id = other.id;
            this.parent_id = other.parent_id;
            this.title = other.title;
        }
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }
}
