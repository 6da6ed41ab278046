/*
 * Lets a ViewGroup size children as fractions of its own inner size. create reads a child's
 * fractions from its layout attributes into a LayoutInfo. The host calls preMeasure before
 * measuring children, which writes pixel sizes into their LayoutParams. It may call needsRemeasure
 * after measuring, and calls layoutInsets after layout to put the original sizes back. Children
 * take part only when their LayoutParams implement LayoutInfoProvider and return a LayoutInfo.
 */
package com.ralnevio.zhihuijia.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;

/**
 * 百分比布局助手：读取子视图的 layout_widthPercent / layout_heightPercent，
 * 测量前按父布局尺寸换算成像素，布局后还原
 */
public class InsetHelper {

    /**
     * Layout whose children are resized; each pass walks all of its children.
     */
    private final ViewGroup mHost;

    public InsetHelper(ViewGroup host) {
        mHost = host;
    }

    /** 从布局属性中读取百分比信息，没有设置时返回 null */
    public static LayoutInfo create(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InsetLayout_Layout);
        try {
            // With base and parent base both 1 the fraction comes back as written, so 50% reads as
            // 0.5; -1 marks the attribute as absent.
            float widthPercent = array.getFraction(R.styleable.InsetLayout_Layout_layout_widthPercent, 1, 1, -1f);
            float heightPercent = array.getFraction(R.styleable.InsetLayout_Layout_layout_heightPercent, 1, 1, -1f);
            // A child with neither fraction gets no LayoutInfo, and every later pass then skips
            // it.
            if (widthPercent < 0 && heightPercent < 0) {
                return null;
            }
            LayoutInfo info = new LayoutInfo();
            info.widthPercent = widthPercent;
            info.heightPercent = heightPercent;
            return info;
        } finally {
            // Runs on every exit, including the early null return.
            array.recycle();
        }
    }

    /** 读取宽高，允许只写百分比而不写 layout_width / layout_height */
    public static void applyAttributes(ViewGroup.LayoutParams params, TypedArray array,
            int widthAttr, int heightAttr) {
        // Defaulting to 0 lets a child give only a fraction and omit the size attribute;
        // preMeasure then overwrites the 0 on that axis.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /** 测量前按父布局尺寸写入子视图的宽高 */
    public void preMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available size is the spec size minus the host's padding, e.g. spec 400 with 16 padding
        // on each side leaves 368.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            LayoutInfo info = getInfo(params);
            if (info != null) {
                // With widthPercent 0.5 and 368 available, the child's width becomes 184 before it
                // is measured.
                info.fillLayoutParams(params, width, height);
            }
        }
    }

    /** 原为 wrap_content 的子视图按百分比放不下时改回 wrap_content，返回是否需要重新测量 */
    public boolean needsRemeasure() {
        boolean remeasure = false;
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            LayoutInfo info = getInfo(params);
            if (info == null) {
                continue;
            }
            // An axis falls back only if it has a fraction, was wrap_content before preMeasure,
            // and was measured too small for its content.
            if (info.widthPercent >= 0 && info.wasWrapWidth()
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                // The original wrap_content is used for the second measure; layoutInsets later
                // restores that same value.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
            if (info.heightPercent >= 0 && info.wasWrapHeight()
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
        }
        // True means the host must measure its children again before laying them out.
        return remeasure;
    }

    /** 布局后还原子视图原来的宽高 */
    public void layoutInsets() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            LayoutInfo info = getInfo(params);
            if (info != null) {
                // Must run after layout, so the next preMeasure records the child's own sizes
                // rather than the computed ones.
                info.restoreLayoutParams(params);
            }
        }
    }

    /**
     * Params of any other type yield null and the child is left alone.
     */
    private static LayoutInfo getInfo(ViewGroup.LayoutParams params) {
        return params instanceof LayoutInfoProvider ? ((LayoutInfoProvider) params).getLayoutInfo() : null;
    }
}
