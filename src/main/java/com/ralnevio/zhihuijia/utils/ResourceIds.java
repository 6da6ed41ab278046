/*
 * Looks up a resource of type "id" by its name in the app's own package at runtime.
 * Resources.getIdentifier returns 0 when no such name exists.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;

public class ResourceIds {

    /**
     * 根据名称获取R文件中的type为id对应值
     *
     * @param name 资源名称
     */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

}
