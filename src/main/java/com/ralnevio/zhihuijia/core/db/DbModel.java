/*
 * Holds one result row as a map from column name to value. set stores any object; getString
 * returns the object's toString text, or null for an absent column or a null value.
 */
package com.ralnevio.zhihuijia.core.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询结果的一行：列名到值
 */
public class DbModel {

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    /** 设置列的值 */
    public void set(String column, Object value) {
        // Setting the same column twice replaces the earlier value.
        mValues.put(column, value);
    }

    /** 取列的值，没有或为 NULL 时返回 null */
    public String getString(String column) {
        Object value = mValues.get(column);
        return value == null ? null : value.toString();
    }
}
