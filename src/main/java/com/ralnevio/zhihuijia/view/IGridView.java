/*
 * GridView that always measures itself tall enough for every row, so a scrolling parent can place
 * the whole grid.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 在 ScrollView / ListView 中使用的 GridView：测量时展开全部行，不再自己滚动
 */
public class IGridView extends GridView {

    public IGridView(Context context) {
        super(context);
    }

    public IGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets GridView size itself to all rows; the shift by 2 keeps the
        // size clear of the two bits a MeasureSpec uses for its mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
