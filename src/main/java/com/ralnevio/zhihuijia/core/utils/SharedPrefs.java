/*
 * Adds typed reads and list saving on top of PreferenceHelper. get() returns the stored object
 * when it already has the requested class. It converts between boxed number types, and otherwise
 * gives a per-type default.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的对象存储（用户、平台、启动页等信息），读写在 PreferenceHelper 上
 */
public class SharedPrefs extends PreferenceHelper {

    public SharedPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * 按类型读取对象；不存在时数值类型返回 0，Boolean 返回 false，其他返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        Object value = getObject(key);
        if (value != null && clazz.isInstance(value)) {
            return (T) value;
        }
        // A Number of another class is converted, so a stored Integer 7 read as Long.class gives
        // 7L; narrowing follows intValue() and the like.
        if (value instanceof Number && Number.class.isAssignableFrom(clazz)) {
            return (T) convertNumber((Number) value, clazz);
        }
        // Text is not parsed here, so a stored "5" read as Integer.class gives 0, unlike getInt().
        return defaultValue(clazz);
    }

    /** 保存列表 */
    public boolean saveList(List<?> list, String key) {
        // Copying into an ArrayList makes the stored container Serializable whatever List was
        // passed. The elements must still be Serializable, or put() returns false.
        return put(key, list == null ? null : new ArrayList<Object>(list));
    }

    @SuppressWarnings("unchecked")
    private static <T> T convertNumber(Number value, Class<T> clazz) {
        if (clazz == Integer.class) {
            return (T) Integer.valueOf(value.intValue());
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(value.longValue());
        } else if (clazz == Float.class) {
            return (T) Float.valueOf(value.floatValue());
        } else if (clazz == Double.class) {
            return (T) Double.valueOf(value.doubleValue());
        } else if (clazz == Short.class) {
            return (T) Short.valueOf(value.shortValue());
        } else if (clazz == Byte.class) {
            return (T) Byte.valueOf(value.byteValue());
        }
        // Number classes outside these six, such as BigDecimal, get null.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T defaultValue(Class<T> clazz) {
        if (clazz == Boolean.class) {
            return (T) Boolean.FALSE;
        }
        if (Number.class.isAssignableFrom(clazz)) {
            return convertNumber(Integer.valueOf(0), clazz);
        }
        return null;
    }
}
