package com.ralnevio.zhihuijia.core.util;

import android.content.Context;

/**
 * 对象存储，同 core.utils.SharedPrefs
 */
public class SharedPrefs extends com.ralnevio.zhihuijia.core.utils.SharedPrefs {

    public SharedPrefs(Context context, String name) {
        super(context, name);
    }
}
