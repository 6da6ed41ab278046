/*
 * Wraps one shared Gson instance so that null input, blank input and malformed JSON all come back
 * as null instead of throwing, and logs the failing text.
 */
package com.ralnevio.zhihuijia.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON 解析工具类
 */
public class GsonUtils {

    private static final String TAG = "GsonUtils";
    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    /** 按泛型类型解析（如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()），失败返回 null */
    public static <T> T fromJson2(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, "解析失败: " + json, e);
            return null;
        }
    }

    /** 按类解析，失败返回 null */
    public static <T> T fromJson3(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Log.e(TAG, "解析失败: " + json, e);
            return null;
        }
    }
}
