package com.ralnevio.zhihuijia.utils;

/**
 * 列表项子控件的查找与缓存，同 ViewUtils
 */
public class ViewHolderUtils extends ViewUtils {
}
