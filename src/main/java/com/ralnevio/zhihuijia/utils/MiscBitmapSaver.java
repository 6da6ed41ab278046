/*
 * Writes a Bitmap to a file path, creating missing parent directories and choosing PNG or JPEG
 * from the extension; null input or any I/O error yields false.
 */
package com.ralnevio.zhihuijia.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把图片保存为文件
 */
public class MiscBitmapSaver {

    private static final String TAG = "MiscBitmapSaver";

    /** 保存图片到 path（.png 结尾存为 PNG，否则存为 JPEG），成功返回 true */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directory is still missing,
            // FileOutputStream throws and the catch below returns false.
            parent.mkdirs();
        }
        // The check is case-insensitive, so "a.PNG" is saved as PNG, while ".webp" or no extension
        // falls back to JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 applies to JPEG; PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "保存图片失败: " + path, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
