/*
 * Adds group headers to a RecyclerView from a StickyHeaderAdapter that maps positions to group
 * ids. getItemOffsets pushes the first item of each group down by its header's height, and
 * onDrawOver paints each visible group's header in that space. The exception is the header for the
 * topmost visible child, which sticks to the top padding until the next group's header reaches it.
 * getHeader creates, binds and measures header holders and caches them by group id.
 */
package com.ralnevio.zhihuijia.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.widget.stickyheader.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头部装饰：每组第一项上方留出并绘制头部，最上方的头部吸顶，被下一组头部顶上去
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter mAdapter;
    /**
     * Holds one holder per group id, bound only once when it is created.
     */
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<Long, RecyclerView.ViewHolder>();

    public HeaderItemDecoration(StickyHeaderAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
            headerHeight = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    /** 是否为分组的第一项 */
    private boolean hasHeader(int position) {
        // Compares the group ids of neighboring items; position 0 always starts a group.
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    /** 取分组头部（按分组 id 缓存），并按列表宽度测量布局 */
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.createHeaderHolder(parent);
            mAdapter.bindHeaderHolder(holder, position);
            mHeaderCache.put(key, holder);
        }
        // 列表尚未测量时按屏幕宽度
        int width = parent.getWidth() > 0 ? parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()
                : parent.getResources().getDisplayMetrics().widthPixels;
        View header = holder.itemView;
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // Uses a positive fixed height from the header's layout params if there is one;
            // otherwise the header sizes its own height. Measuring happens only when the width
            // changed or a layout was requested.
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin; onDrawOver moves it into place with a canvas translation.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return holder;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long previousHeaderId = -1;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = mAdapter.getHeaderId(position);
            // After the first child, a header is drawn only for a child that starts a group and
            // whose id differs from the last one drawn. The first visible child always gets a
            // header, even in the middle of a group, and that header is the sticky one.
            if (layoutPos != 0 && headerId == previousHeaderId) {
                continue;
            }
            if (layoutPos != 0 && !hasHeader(position)) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, position).itemView;
            int left = parent.getPaddingLeft();
            int top = getHeaderTop(parent, child, header, position, layoutPos);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** 头部的绘制位置：第一项的头部吸顶，遇到下一组的头部时被顶上去 */
    private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            int count = parent.getChildCount();
            long currentId = mAdapter.getHeaderId(position);
            for (int i = 1; i < count; i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (mAdapter.getHeaderId(nextPosition) != currentId) {
                    int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                    // This is the push-up. With a header height of 40, if the next group's first
                    // child is at y 60 under a 40 px header, that header's top is 20. Since 20 is
                    // below 40, this header is drawn at -20 and slides off as the next one
                    // arrives.
                    if (nextHeaderTop < headerHeight) {
                        return nextHeaderTop - headerHeight;
                    }
                    // Only the first group change below is checked.
                    break;
                }
            }
            // Otherwise the header sticks at the top padding instead of scrolling off with its
            // child.
            top = Math.max(parent.getPaddingTop(), top);
        }
        return top;
    }
}
