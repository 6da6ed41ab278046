/*
 * Grid that measures all rows through IGridView. When a listener is set, a touch that lands
 * outside every item is still processed by the grid, but the listener's answer for that action
 * decides whether the event counts as consumed.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralnevio.zhihuijia.listener.IndexFilter;

/**
 * 帖子图片九宫格：展开全部行；触摸落在没有图片的空白处时交给监听处理（如让事件穿透到列表项）
 */
public class ForumPostGridView extends IGridView {

    private IndexFilter mTouchInvalidPositionListener;

    public ForumPostGridView(Context context) {
        super(context);
    }

    public ForumPostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置空白处触摸的监听，参数为触摸动作，返回 true 表示消费该事件
     */
    public void setOnTouchInvalidPositionListener(IndexFilter listener) {
        mTouchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPositionListener == null) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            // A disabled grid consumes the touch without acting on it only when it is clickable or
            // long-clickable.
            return isClickable() || isLongClickable();
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (position == INVALID_POSITION) {
            // The grid still sees empty-area touches so its own gesture state stays in step; the
            // listener then gets the masked action, and a false answer leaves the touch to the
            // parent.
            super.onTouchEvent(event);
            return mTouchInvalidPositionListener.test(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }
}
