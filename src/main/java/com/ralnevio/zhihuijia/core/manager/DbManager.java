/*
 * Maps plain Java objects to SQLite rows, one table per entity class, using reflection over the
 * column fields that DbTableUtils reports. Managers are shared per database name through create.
 * Each write or query first calls ensureTableExists, which issues CREATE TABLE IF NOT EXISTS once
 * per table and then records the table in mTables. Writes turn fields into ContentValues through
 * toValues. Queries build a SELECT, read each cell by its SQLite storage type and copy it into a
 * fresh instance through setField. Database work runs under the manager's lock, either directly or
 * through the synchronized query.
 */
package com.ralnevio.zhihuijia.core.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnevio.zhihuijia.core.db.DbHelper;
import com.ralnevio.zhihuijia.core.db.DbModel;
import com.ralnevio.zhihuijia.core.db.table.DbTableUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQLite 实体存储：每个实体类一张表（见 DbTableUtils），名为 id 的整数字段为自增主键
 */
public class DbManager {

    /** 按数据库名缓存的管理器 */
    private static final Map<String, DbManager> sManagers = new HashMap<String, DbManager>();

    /**
     * Kept so that create can tell whether a cached manager was built for the same context
     * instance.
     */
    private final Context mContext;
    private final SQLiteOpenHelper mOpenHelper;
    /** 已确认存在的表 */
    private final Set<String> mTables = new HashSet<String>();

    private DbManager(Context context, final DbHelper config) {
        mContext = context;
        // onCreate does nothing, so a new database starts with no tables and ensureTableExists
        // creates them as they are used. On a version increase the configured listener, if there
        // is one, performs the migration; without a listener the existing tables are left
        // unchanged.
        mOpenHelper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // 表在首次使用时创建
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DbUpgradeListener listener = config.getUpgradeListener();
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    /** 按配置取得数据库管理器，同名数据库共用一个 */
    public static synchronized DbManager create(DbHelper config) {
        // Prefers the application context, which lives as long as the process. It falls back to
        // the config's own context when getApplicationContext returns null.
        Context context = config.getContext().getApplicationContext();
        if (context == null) {
            context = config.getContext();
        }
        DbManager manager = sManagers.get(config.getDbName());
        // A cached manager is reused only when it was built for the same context instance.
        // Otherwise a new manager replaces it under the same name; the old one keeps working for
        // anyone who already holds it, but create no longer returns it.
        if (manager == null || manager.mContext != context) {
            manager = new DbManager(context, config);
            sManagers.put(config.getDbName(), manager);
        }
        return manager;
    }

    /** 确保实体类对应的表存在 */
    public synchronized void ensureTableExists(Class<?> clazz) {
        String table = DbTableUtils.getTableName(clazz);
        // After the first call for a table name, the SQL is skipped for this manager. A table
        // dropped afterwards, for example through execSql, is therefore not recreated until a new
        // manager is made.
        if (mTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field field : DbTableUtils.getColumns(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ');
            // The ID column becomes the primary key. It is INTEGER PRIMARY KEY AUTOINCREMENT when
            // DbTableUtils marks it auto-increment, and TEXT PRIMARY KEY otherwise. Every other
            // column takes the SQL type that DbTableUtils gives for the field's Java type.
            // Example: for an auto-increment id field and a name field, the statement is CREATE
            // TABLE IF NOT EXISTS <table> (id INTEGER PRIMARY KEY AUTOINCREMENT, name <type>).
            if (DbTableUtils.ID.equals(field.getName())) {
                sql.append(DbTableUtils.isAutoIncrement(field) ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                        : "TEXT PRIMARY KEY");
            } else {
                sql.append(DbTableUtils.getColumnType(field.getType()));
            }
        }
        sql.append(')');
        // The name is recorded only after the statement succeeds, so a failed CREATE leaves the
        // table unmarked and the next call tries again.
        mOpenHelper.getWritableDatabase().execSQL(sql.toString());
        mTables.add(table);
    }

    /** 插入一条记录，自增主键写回实体 */
    public synchronized void save(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTableExists(clazz);
        Field idField = DbTableUtils.getIdField(clazz);
        // With an auto-increment ID, the field is left out of the insert so that SQLite assigns
        // the key. Otherwise the entity's own ID value is inserted.
        boolean autoId = idField != null && DbTableUtils.isAutoIncrement(idField);
        ContentValues values = toValues(entity, !autoId);
        // insertOrThrow raises an SQLException on a constraint failure, such as a duplicate
        // primary key, instead of returning -1.
        long rowId = mOpenHelper.getWritableDatabase().insertOrThrow(DbTableUtils.getTableName(clazz), null,
                values);
        // The returned row id is the AUTOINCREMENT key. It is written back so that the entity can
        // later be updated or deleted by its ID.
        if (autoId) {
            setId(entity, idField, rowId);
        }
    }

    /** 按主键更新一条记录 */
    public synchronized void update(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTableExists(clazz);
        // Writes every column except the ID, matching the row by the entity's ID passed as a text
        // argument.
        mOpenHelper.getWritableDatabase().update(DbTableUtils.getTableName(clazz), toValues(entity, false),
                DbTableUtils.ID + "=?", new String[] { idValue(entity) });
    }

    /** 按条件更新记录（主键不变） */
    public synchronized void updateByWhere(Object entity, String where) {
        Class<?> clazz = entity.getClass();
        ensureTableExists(clazz);
        // Writes every non-ID field of the entity into all rows that match where. A null or blank
        // where becomes null, which updates every row in the table.
        mOpenHelper.getWritableDatabase().update(DbTableUtils.getTableName(clazz), toValues(entity, false),
                emptyToNull(where), null);
    }

    /** 按主键删除一条记录 */
    public synchronized void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTableExists(clazz);
        // Deletes the row whose ID equals the entity's ID. Matching no row is not an error.
        mOpenHelper.getWritableDatabase().delete(DbTableUtils.getTableName(clazz), DbTableUtils.ID + "=?",
                new String[] { idValue(entity) });
    }

    /** 按条件删除记录 */
    public synchronized void deleteByWhere(Class<?> clazz, String where) {
        ensureTableExists(clazz);
        // A null or blank where deletes every row of the table.
        mOpenHelper.getWritableDatabase().delete(DbTableUtils.getTableName(clazz), emptyToNull(where), null);
    }

    /** 执行 SQL 语句 */
    public synchronized void execSql(String sql) {
        // Runs the statement as given, without creating any table first and without updating
        // mTables.
        mOpenHelper.getWritableDatabase().execSQL(sql);
    }

    /** 查询全部记录 */
    public <T> List<T> findAll(Class<T> clazz) {
        // The four finders differ only in the where and orderBy they pass to query. Null or blank
        // parts are left out of the SQL.
        return query(clazz, null, null);
    }

    /** 查询全部记录并排序 */
    public <T> List<T> findAllOrderBy(Class<T> clazz, String orderBy) {
        return query(clazz, null, orderBy);
    }

    /** 按条件查询记录 */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where, null);
    }

    /** 按条件查询记录并排序 */
    public <T> List<T> findAllByWhereOrderBy(Class<T> clazz, String where, String orderBy) {
        return query(clazz, where, orderBy);
    }

    /** 执行查询语句，返回第一行，没有结果时返回 null */
    public synchronized DbModel findDbModelBySql(String sql) {
        // Runs the raw SQL as given and copies only the first row, column by column, keyed by the
        // column names the cursor reports. Any further rows are ignored.
        Cursor cursor = mOpenHelper.getWritableDatabase().rawQuery(sql, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DbModel model = new DbModel();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                model.set(cursor.getColumnName(i), readColumn(cursor, i));
            }
            return model;
        } finally {
            // The finally block also closes the cursor on the early return for an empty result.
            cursor.close();
        }
    }

    /**
     * Builds SELECT * FROM the table, appends the where and orderBy text verbatim, and turns each
     * row into a new entity. Example: where "age > 3" and orderBy "name" give SELECT * FROM
     * <table> WHERE age > 3 ORDER BY name.
     */
    private synchronized <T> List<T> query(Class<T> clazz, String where, String orderBy) {
        ensureTableExists(clazz);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(DbTableUtils.getTableName(clazz));
        if (emptyToNull(where) != null) {
            sql.append(" WHERE ").append(where);
        }
        if (emptyToNull(orderBy) != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        List<T> result = new ArrayList<T>();
        List<Field> columns = DbTableUtils.getColumns(clazz);
        Cursor cursor = mOpenHelper.getWritableDatabase().rawQuery(sql.toString(), null);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field field : columns) {
                    // A field with no matching column in the result is skipped and keeps the value
                    // its constructor gave it. This happens, for example, when a field was added
                    // after the table was created, because CREATE TABLE IF NOT EXISTS adds no
                    // columns.
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        setField(entity, field, readColumn(cursor, index));
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Whitespace-only strings count as absent, so "  " adds no clause.
     */
    private static String emptyToNull(String s) {
        return s == null || s.trim().length() == 0 ? null : s;
    }

    private static Object readColumn(Cursor cursor, int index) {
        // Picks the Java type from the cell's SQLite storage class: INTEGER as Long, REAL as
        // Double, BLOB as byte[], NULL as null and anything else as String. setField then converts
        // the value to the field's type.
        switch (cursor.getType(index)) {
        case Cursor.FIELD_TYPE_NULL:
            return null;
        case Cursor.FIELD_TYPE_INTEGER:
            return cursor.getLong(index);
        case Cursor.FIELD_TYPE_FLOAT:
            return cursor.getDouble(index);
        case Cursor.FIELD_TYPE_BLOB:
            return cursor.getBlob(index);
        default:
            return cursor.getString(index);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            // Uses the declared no-argument constructor, made accessible so that private ones work
            // too. A class without one fails with IllegalStateException.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("无法创建实体 " + clazz.getName(), e);
        }
    }

    /** 实体的字段值，includeId 为 false 时不含主键 */
    private static ContentValues toValues(Object entity, boolean includeId) {
        // Converts values as follows: null to NULL, Boolean to 1 or 0, Date to epoch milliseconds,
        // Character and String to text, Float and Double to double, and any other value, treated
        // as a Number, to a long. Example: true and new Date(1000) are stored as 1 and 1000.
        ContentValues values = new ContentValues();
        for (Field field : DbTableUtils.getColumns(entity.getClass())) {
            String name = field.getName();
            if (!includeId && DbTableUtils.ID.equals(name)) {
                continue;
            }
            Object value;
            try {
                // An access failure is rethrown unchecked.
                value = field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof Character || value instanceof String) {
                values.put(name, value.toString());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    /** 把列值按字段类型写入实体 */
    private static void setField(Object entity, Field field, Object value) {
        Class<?> type = field.getType();
        try {
            // A NULL cell leaves a primitive field at its current value, because null cannot be
            // stored in it. Object fields are set to null.
            if (value == null) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            // A BLOB is decoded as UTF-8 text. Numeric cells are narrowed directly, and other
            // cells are parsed from their text, so a TEXT "42" still fills an int field. Example:
            // an INTEGER 300 read into a byte field becomes 44 through byteValue.
            String text = value instanceof byte[] ? new String((byte[]) value, "UTF-8") : value.toString();
            Number number = value instanceof Number ? (Number) value : null;
            if (type == String.class) {
                field.set(entity, text);
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, number != null ? number.intValue() : Integer.valueOf(text));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, number != null ? number.longValue() : Long.valueOf(text));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, number != null ? number.shortValue() : Short.valueOf(text));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, number != null ? number.byteValue() : Byte.valueOf(text));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, number != null ? number.floatValue() : Float.valueOf(text));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, number != null ? number.doubleValue() : Double.valueOf(text));
            } else if (type == boolean.class || type == Boolean.class) {
                // Any nonzero number reads back as true, which matches the 1 or 0 that toValues
                // writes.
                field.set(entity, number != null ? number.longValue() != 0 : Boolean.valueOf(text));
            } else if (type == char.class || type == Character.class) {
                // An empty string leaves a char field unchanged.
                if (text.length() > 0) {
                    field.set(entity, text.charAt(0));
                }
            } else if (type == Date.class) {
                field.set(entity, new Date(number != null ? number.longValue() : Long.parseLong(text)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("无法读取列 " + field.getName(), e);
        }
    }

    private static void setId(Object entity, Field idField, long rowId) {
        try {
            // The row id is narrowed to int for an int or Integer ID field; for any other field
            // type the long is set.
            if (idField.getType() == int.class || idField.getType() == Integer.class) {
                idField.set(entity, (int) rowId);
            } else {
                idField.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the ID as text for use as a selection argument. A class without an ID field fails at
     * once with IllegalArgumentException.
     */
    private static String idValue(Object entity) {
        Field idField = DbTableUtils.getIdField(entity.getClass());
        if (idField == null) {
            throw new IllegalArgumentException(entity.getClass().getName() + " 没有 id 字段");
        }
        try {
            Object id = idField.get(entity);
            return id == null ? null : id.toString();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
