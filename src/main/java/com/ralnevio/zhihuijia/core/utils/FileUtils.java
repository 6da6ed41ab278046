/*
 * Returns a file under external storage, creating first its folder and then the file when missing.
 * An existing file is returned untouched, and a failed creation raises IOException naming the
 * path.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 取外部存储下 dir 目录中名为 name 的文件，目录或文件不存在时创建
     */
    public static File getFile(String dir, String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("无法创建目录: " + folder.getAbsolutePath());
        }
        File file = new File(folder, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("无法创建文件: " + file.getAbsolutePath());
        }
        return file;
    }
}
