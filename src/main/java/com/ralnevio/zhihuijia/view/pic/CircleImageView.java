package com.ralnevio.zhihuijia.view.pic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，同 view.CircleImageView
 */
public class CircleImageView extends com.ralnevio.zhihuijia.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
