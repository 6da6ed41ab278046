package com.ralnevio.zhihuijia.utils;

import com.ralnevio.zhihuijia.data.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图的结果：选图界面把选中的图片路径放进来，发布界面从这里取
 */
public class ImageSelectionCache {

    /** 已选图片的本地路径 */
    public static List<String> SelectedImages = new ArrayList<String>();

    /** 已选图片项（拍照或选图得到的图片与路径） */
    public static List<ImageItem> selectedItems = new ArrayList<ImageItem>();
}
