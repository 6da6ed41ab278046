package com.ralnevio.zhihuijia.utils;

/**
 * 文件删除，同 FileUtils
 */
public class BitmapUtils2 extends FileUtils {
}
