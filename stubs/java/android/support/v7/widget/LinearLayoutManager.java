/* Stand-in for the support library RecyclerView (android.support.v7.widget, recyclerview-v7): a small working
 * replacement written for this app. Chooses the direction RecyclerView stacks its items in. */
package android.support.v7.widget;

import android.content.Context;

/**
 * 线性布局管理器：竖直或水平排列条目
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** 设置排列方向 */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    /** 第一个可见条目的位置 */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findFirstVisibleItemPosition();
    }

    /** 最后一个可见条目的位置 */
    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findLastVisibleItemPosition();
    }

    /** 滚动到某一条目，使其距顶部（左侧）offset 像素 */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }
}
