package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 选图网格一项的控件
 */
class PhotoViewHolder {
    /** 图片，tag 为原图路径 */
    ImageView imageView;
    /** 选中时的遮罩 */
    View maskView;
    /** 选中标记 */
    ImageView selectView;
}
