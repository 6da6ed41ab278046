/*
 * Stores values in one named SharedPreferences file. Each Serializable value is Java-serialized
 * and saved as Base64 text. getObject() reads whatever raw value the file holds and passes strings
 * through decode(); the typed getters build on it. init() must have run, as the constructor does,
 * before any other call. Writes use apply(), so they reach memory at once and disk later.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 基于 SharedPreferences 的对象存储：值以 Java 序列化后的 Base64 文本保存，
 * 同名文件的新实例可以读到以前保存的对象。
 */
public class PreferenceHelper {

    private static final String TAG = "PreferenceHelper";

    /**
     * Backing file opened by init(); it is protected, so subclasses can use it directly.
     */
    protected SharedPreferences mPreferences;
    protected String mName;

    public PreferenceHelper(Context context, String name) {
        init(context, name);
    }

    /** 指向名为 name 的存储文件 */
    public void init(Context context, String name) {
        mName = name;
        // Falls back to the given context when getApplicationContext() returns null; both open the
        // file by the same name.
        mPreferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 保存对象（value 为 null 时删除该键），成功返回 true */
    public boolean put(String key, Object value) {
        if (key == null) {
            return false;
        }
        // A null value deletes the key and still counts as success, so put(key, null) acts like
        // remove(key).
        if (value == null) {
            remove(key);
            return true;
        }
        String encoded = encode(value);
        if (encoded == null) {
            return false;
        }
        mPreferences.edit().putString(key, encoded).apply();
        return true;
    }

    /** 读取对象，不存在时返回 null */
    public Object getObject(String key) {
        if (key == null) {
            return null;
        }
        // getAll() is used instead of getString(), so values stored with other types, such as an
        // int, come back without a ClassCastException.
        Object raw = mPreferences.getAll().get(key);
        if (raw instanceof String) {
            Object decoded = decode((String) raw);
            // Text that is not serialized data comes back as the raw string, so plain strings
            // written by other code still read correctly.
            return decoded != null ? decoded : raw;
        }
        return raw;
    }

    /** 是否保存过该键 */
    public boolean contains(String key) {
        return key != null && mPreferences.contains(key);
    }

    /** 读取字符串 */
    public String getString(String key) {
        Object value = getObject(key);
        return value == null ? null : value.toString();
    }

    /** 读取 int，不存在或类型不符时返回默认值 */
    public int getInt(String key, int defValue) {
        Object value = getObject(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            // Handles text stored directly. A value written by put() decodes to its own type, so
            // put(key, 5) comes back through the Number branch.
            return StringUtils.toInt((String) value, defValue);
        }
        return defValue;
    }

    /** 读取 boolean，不存在或类型不符时返回默认值 */
    public boolean getBoolean(String key, boolean defValue) {
        Object value = getObject(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Any text other than "true", ignoring case, gives false here, not defValue.
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    /** 删除一个键 */
    public void remove(String key) {
        if (key != null) {
            mPreferences.edit().remove(key).apply();
        }
    }

    /** 清空该文件的所有内容 */
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    /** 对象 -> Java 序列化 -> Base64 */
    private static String encode(Object value) {
        if (!(value instanceof Serializable)) {
            Log.e(TAG, "不能保存未实现 Serializable 的对象: " + value.getClass().getName());
            return null;
        }
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // flush() pushes the stream's buffered data into the byte array before it is read.
            out.flush();
            // NO_WRAP keeps the text on one line; decode() reads with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e(TAG, "序列化失败: " + value.getClass().getName(), e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /** Base64 -> Java 反序列化，不是序列化数据时返回 null */
    private static Object decode(String text) {
        byte[] bytes;
        try {
            bytes = Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Java 序列化流以 0xACED 开头
        if (bytes.length < 2 || (bytes[0] & 0xff) != 0xac || (bytes[1] & 0xff) != 0xed) {
            // Base64 text that decodes to bytes without this header stops here, so
            // ObjectInputStream is never built for ordinary text.
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Read failures, including unknown classes or a changed serialVersionUID, are logged
            // and give null, so getObject() returns the stored text instead.
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "反序列化失败", e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Close errors are swallowed, and null is skipped, which covers a stream whose constructor
     * threw.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
