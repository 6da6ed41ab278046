/*
 * Deletes a file or a whole directory tree depth first, removing children before their parent.
 */
package com.ralnevio.zhihuijia.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /** 删除文件或目录（含其中的内容），成功或本来就不存在时返回 true */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored; any child left behind makes the parent's delete
                    // below return false.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
