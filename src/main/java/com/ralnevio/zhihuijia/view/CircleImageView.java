/*
 * Makes a RoundedImageView round by calling setOval(true) in both constructors, so views created
 * in code and views inflated from XML both come out round.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

/**
 * 圆形图片（头像）
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
