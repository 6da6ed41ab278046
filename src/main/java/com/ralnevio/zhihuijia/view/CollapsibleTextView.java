/*
 * Shows text in a vertical pair made of a content TextView and a toggle TextView. setText and
 * setTextSize only raise mNeedRelayout and request layout, and the next onMeasure does the real
 * work. That measure first runs with no line limit to count the lines; above COLLAPSED_LINES it
 * clamps the content when collapsed and shows the toggle, and otherwise the toggle stays gone.
 * Clicking the toggle flips mCollapsed and changes the line limit directly, without counting
 * again.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的文字：超过三行时折叠，下方显示“展开 / 收起”切换
 */
public class CollapsibleTextView extends LinearLayout {

    /** 折叠时显示的行数 */
    private static final int COLLAPSED_LINES = 3;

    private TextView mContentView;
    private TextView mToggleView;
    private String mExpandText = "";
    private String mCollapseText = "";
    /**
     * Starts collapsed, and setText resets it, so each new text first appears in the three-line
     * form.
     */
    private boolean mCollapsed = true;
    /**
     * Raised by setText and setTextSize and cleared by the next onMeasure; while it is false,
     * onMeasure measures normally and keeps the current toggle state and line limit.
     */
    private boolean mNeedRelayout;

    public CollapsibleTextView(Context context) {
        super(context);
        init(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mContentView = new TextView(context);
        addView(mContentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setGravity(Gravity.RIGHT);
        mToggleView.setTextColor(0xff3d8fe0);
        mToggleView.setVisibility(GONE);
        addView(mToggleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No relayout flag is needed here, because the toggle is only made visible after
                // the line count has already exceeded the limit.
                mCollapsed = !mCollapsed;
                mContentView.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
                updateToggleText();
            }
        });
    }

    /** 设置文字 */
    public void setText(CharSequence text) {
        mContentView.setText(text);
        mCollapsed = true;
        mNeedRelayout = true;
        requestLayout();
    }

    /** 设置文字颜色 */
    public void setTextColor(int color) {
        mContentView.setTextColor(color);
    }

    /** 设置文字大小（sp） */
    public void setTextSize(float size) {
        mContentView.setTextSize(size);
        mToggleView.setTextSize(size);
        mNeedRelayout = true;
        requestLayout();
    }

    /**
     * 设置切换文字
     *
     * @param expandText   折叠时显示，如“展开全部”
     * @param collapseText 展开时显示，如“收起”
     */
    public void setToggleTexts(String expandText, String collapseText) {
        mExpandText = expandText;
        mCollapseText = collapseText;
        updateToggleText();
    }

    private void updateToggleText() {
        // Both strings are empty until setToggleTexts is called, so until then the toggle has no
        // text.
        mToggleView.setText(mCollapsed ? mExpandText : mCollapseText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the view is GONE the flag stays raised, so the line count runs on the first
        // measure after the view becomes visible.
        if (!mNeedRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mNeedRelayout = false;
        // 先不限行数测量，得到实际行数
        mToggleView.setVisibility(GONE);
        mContentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With three lines or fewer the first measure stands: no toggle and no limit.
        if (mContentView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        // When expanded the limit stays lifted and only the toggle is added, showing
        // mCollapseText.
        if (mCollapsed) {
            mContentView.setMaxLines(COLLAPSED_LINES);
        }
        updateToggleText();
        mToggleView.setVisibility(VISIBLE);
        // A second measure is required because the content height and the toggle's visibility both
        // changed after the first one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
