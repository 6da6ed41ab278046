/*
 * Maps an entity class to table metadata by reflection: a table name from the class name, the
 * storable fields of the class and its superclasses, the id field among them, and an SQL column
 * type for each Java type. getColumnType decides which fields count as columns, and getIdField
 * searches only what getColumns returns.
 */
package com.ralnevio.zhihuijia.core.db.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体类与数据表的对应：表名取类的全名，列取类（含父类）的非静态、非瞬态字段
 */
public class DbTableUtils {

    /** 表的主键列名 */
    public static final String ID = "id";

    /** 取实体类对应的表名 */
    public static String getTableName(Class<?> clazz) {
        // Dots and dollar signs become underscores, e.g. a.b.Outer$Inner gives a_b_Outer_Inner.
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    /** 取实体类中可存储的字段（类型为基本类型、包装类型或字符串） */
    public static List<Field> getColumns(Class<?> clazz) {
        List<Field> columns = new ArrayList<Field>();
        List<String> names = new ArrayList<String>();
        // Walks from the given class up to, but not including, Object, so subclass fields come
        // first.
        for (Class<?> cls = clazz; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || getColumnType(field.getType()) == null || names.contains(field.getName())) {
                    continue;
                }
                // Made accessible here so callers can read and write private fields through the
                // returned Field objects.
                field.setAccessible(true);
                columns.add(field);
                names.add(field.getName());
            }
        }
        return columns;
    }

    /** 取主键字段，没有名为 id 的字段时返回 null */
    public static Field getIdField(Class<?> clazz) {
        for (Field field : getColumns(clazz)) {
            if (ID.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /** 主键是否为自增整数 */
    public static boolean isAutoIncrement(Field idField) {
        Class<?> type = idField.getType();
        // Only int and long types count; a short or String id is not treated as auto-increment.
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /** 字段类型对应的列类型，不可存储时返回 null */
    public static String getColumnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == java.util.Date.class) {
            // Date and boolean fields are stored in INTEGER columns as well.
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Any other type, e.g. a List or a nested object, gives null, and getColumns leaves such
        // fields out.
        return null;
    }
}
