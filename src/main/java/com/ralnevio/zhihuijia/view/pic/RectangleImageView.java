package com.ralnevio.zhihuijia.view.pic;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

/**
 * 圆角矩形图片（聊天头像、聊天图片），同 RoundedImageView
 */
public class RectangleImageView extends RoundedImageView {

    public RectangleImageView(Context context) {
        super(context);
    }

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
