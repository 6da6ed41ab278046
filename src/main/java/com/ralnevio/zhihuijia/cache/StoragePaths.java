/*
 * Wraps one directory, creating it with any missing parents at construction, and hands out its
 * path as given.
 */
package com.ralnevio.zhihuijia.cache;

import java.io.File;

/**
 * 图片存储目录
 */
public class StoragePaths {

    private final File mDirectory;

    StoragePaths(File directory) {
        mDirectory = directory;
        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }
    }

    /** 目录路径 */
    public String getPath() {
        return mDirectory.getPath();
    }
}
