/*
 * Shows a horizontal row of five drawn star views, each 28 dp square. Clicking star i sets the
 * score to i+1, checks stars 1 up to that score and notifies ScoreChangeListener. The score starts
 * at 0 with every star unchecked, and no public setter exists, so it changes only through clicks.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 五星评分：点击第几颗星即评几星
 */
public class GradeStartLayout extends LinearLayout {

    /** 星星总数 */
    private static final int STAR_COUNT = 5;

    private final StarView[] mStars = new StarView[STAR_COUNT];
    /**
     * 0 until the first click, then between 1 and 5.
     */
    private int mStartNumber;
    private ScoreChangeListener mScoreChangeListener;

    public GradeStartLayout(Context context) {
        super(context);
        init(context);
    }

    public GradeStartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // 28 dp converted to pixels; the one-eighth padding below insets each star inside its
        // square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < STAR_COUNT; i++) {
            // Fixed per iteration so that each listener carries its own score.
            final int score = i + 1;
            StarView star = new StarView(context);
            star.setPadding(size / 8, size / 8, size / 8, size / 8);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStartNumber(score);
                }
            });
            mStars[i] = star;
            addView(star, new LayoutParams(size, size));
        }
    }

    /** 当前星数 */
    public int getStartNumber() {
        return mStartNumber;
    }

    /** 设置星级变化监听 */
    public void setStartStatusListener(ScoreChangeListener listener) {
        mScoreChangeListener = listener;
    }

    private void setStartNumber(int number) {
        // There is no change check, so clicking the same star again notifies the listener again
        // with the same value.
        mStartNumber = number;
        for (int i = 0; i < STAR_COUNT; i++) {
            // For example, number 3 checks indices 0, 1 and 2 and unchecks 3 and 4.
            mStars[i].setChecked(i < number);
        }
        if (mScoreChangeListener != null) {
            mScoreChangeListener.onScoreChanged(number);
        }
    }

    /**
     * 单颗星：选中为实心黄色，未选中为灰色
     */
    private static class StarView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        StarView(Context context) {
            super(context);
        }

        void setChecked(boolean checked) {
            // The View's selected state stores the check, and invalidate makes onDraw pick up the
            // new colour.
            setSelected(checked);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            // The star fits inside the padded content square, centred on it.
            float radius = Math.min(width, height) / 2f;
            float cx = getPaddingLeft() + width / 2f;
            float cy = getPaddingTop() + height / 2f;
            // Inner vertices sit at 40% of the outer radius and form the notches between points.
            float inner = radius * 0.4f;
            mPath.reset();
            // Ten vertices 36° apart, starting straight up at -90°: even indices are outer tips
            // and odd indices are inner notches.
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? radius : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(isSelected() ? 0xffffb400 : 0xffd8d8d8);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
