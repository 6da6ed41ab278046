/*
 * Serializable record of one search, a keyword and a numeric type, each with a getter and setter;
 * the id field has no accessor in this class.
 */
package com.ralnevio.zhihuijia.data.find;

import java.io.Serializable;

/**
 * 搜索历史(本地数据库)
 */
public class SearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1960409402425386139L;

    /** 主键 */
    private int id;
    /** 关键字 */
    private String keyword;
    /** 搜索类型：1 商家，2 商品 */
    private int type;

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }
}
