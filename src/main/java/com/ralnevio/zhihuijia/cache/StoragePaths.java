package com.ralnevio.zhihuijia.cache;

import java.io.File;

/**
 * 图片存储目录。各个 getter 是同一个目录路径的不同名字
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

    /** 同 getPath */
    public String getDirectory() {
        return getPath();
    }

    /** 同 getPath */
    public String getImageDir() {
        return getPath();
    }

    /** 同 getPath */
    public String getImagePath() {
        return getPath();
    }

    /** 同 getPath */
    public String getImageCachePath() {
        return getPath();
    }

    /** 同 getPath */
    public String getRootPath() {
        return getPath();
    }

    /** 同 getPath */
    public String getRootDir() {
        return getPath();
    }
}
