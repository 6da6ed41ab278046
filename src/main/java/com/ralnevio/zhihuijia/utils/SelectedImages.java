package com.ralnevio.zhihuijia.utils;

/**
 * 已选图片，同 ImageSelectionCache（selectedItems 为同一个列表）
 */
public class SelectedImages extends ImageSelectionCache {
}
