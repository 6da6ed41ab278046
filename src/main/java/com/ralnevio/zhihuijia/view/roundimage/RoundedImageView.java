/*
 * Draws the image through a clip path rebuilt on every draw from the padded content area: a
 * rounded rectangle with a fixed radius, or a centred circle in oval mode. The canvas is saved
 * before clipping and restored after the ImageView drawing, so the clip does not reach anything
 * drawn later.
 */
package com.ralnevio.zhihuijia.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片：按圆角矩形（或圆形）裁剪后绘制
 */
public class RoundedImageView extends ImageView {

    /** 默认圆角（dp） */
    private static final float DEFAULT_RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private float mCornerRadius;
    private boolean mOval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp becomes 12px at density 2; the radius is in pixels from here on.
        mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                context.getResources().getDisplayMetrics());
    }

    /** 是否裁成圆形 */
    protected void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // With an empty content area there is nothing to clip, so the image is drawn unclipped.
        if (mBounds.width() <= 0 || mBounds.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        if (mOval) {
            // Uses the shorter side: a 100 by 60 area gives radius 30 centred in it.
            float radius = Math.min(mBounds.width(), mBounds.height()) / 2f;
            mClipPath.addCircle(mBounds.centerX(), mBounds.centerY(), radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
