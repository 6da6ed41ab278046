package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 展开全部行的 GridView，同 IGridView
 */
public class MyGridView extends IGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
