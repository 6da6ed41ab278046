/*
 * Mutable settings holder for a database: a context, a file name, a version number and an upgrade
 * listener, reached through plain getters and setters. The name and version have defaults; the
 * context and listener stay null until set.
 */
package com.ralnevio.zhihuijia.core.db;

import android.content.Context;

import com.ralnevio.zhihuijia.core.manager.DbUpgradeListener;

/**
 * 数据库配置：名称、版本、升级监听与上下文
 */
public class DbHelper {

    private Context mContext;
    /**
     * Default file name, used unless setDbName is called.
     */
    private String mDbName = "app.db";
    private int mDbVersion = 1;
    private DbUpgradeListener mUpgradeListener;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getDbName() {
        return mDbName;
    }

    public void setDbName(String dbName) {
        mDbName = dbName;
    }

    public int getDbVersion() {
        return mDbVersion;
    }

    public void setDbVersion(int dbVersion) {
        mDbVersion = dbVersion;
    }

    public DbUpgradeListener getUpgradeListener() {
        return mUpgradeListener;
    }

    public void setUpgradeListener(DbUpgradeListener upgradeListener) {
        mUpgradeListener = upgradeListener;
    }
}
