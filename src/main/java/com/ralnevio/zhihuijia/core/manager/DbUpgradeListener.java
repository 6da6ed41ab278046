package com.ralnevio.zhihuijia.core.manager;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级监听
 */
public interface DbUpgradeListener {

    /** 数据库版本升级 */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
