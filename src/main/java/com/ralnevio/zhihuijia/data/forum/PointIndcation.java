/*
 * Builds a row of dot ImageViews in a LinearLayout, one per page, and changes which dot shows the
 * selected drawable. The constructor fills the container and keeps a reference to it, and
 * setSelected later walks every child of that same container, so the container must hold only
 * these dots.
 */
package com.ralnevio.zhihuijia.data.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;

/**
 * 分页圆点指示器：向容器中放入与页数相同的圆点，第一页选中
 */
public class PointIndcation {

    private LinearLayout mContainer;

    public PointIndcation(Context context, LinearLayout container, int pageCount) {
        mContainer = container;
        // Clearing first means a rebuilt indicator replaces the old dots instead of adding to
        // them; a pageCount of zero or less leaves the container empty.
        container.removeAllViews();
        // Converts 8 dp to pixels, e.g. density 2.0 gives 16 px dots with 8 px on each side, so
        // neighbouring dots sit 16 px apart.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        int margin = size / 2;
        for (int i = 0; i < pageCount; i++) {
            ImageView point = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            point.setLayoutParams(params);
            point.setImageResource(i == 0 ? R.drawable.cs_point_selected : R.drawable.cs_point_default);
            container.addView(point);
        }
    }

    /** 选中第 position 页的圆点 */
    public void setSelected(int position) {
        // Every child is cast to ImageView; a position outside 0 to childCount minus 1 leaves
        // every dot in the default drawable.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((ImageView) mContainer.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.cs_point_selected : R.drawable.cs_point_default);
        }
    }
}
