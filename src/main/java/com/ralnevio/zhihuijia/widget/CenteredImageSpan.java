/*
 * An ImageSpan whose picture is vertically centered on the middle of the surrounding text instead
 * of sitting on the baseline. getSize widens the line's metrics so the picture fits, and draw
 * places the picture using the same text-middle calculation.
 */
package com.ralnevio.zhihuijia.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片（帖子标题前的精华、推荐等标签）
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        // Gives a drawable that has no bounds its intrinsic size; a negative intrinsic size
        // becomes 0.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()),
                    Math.max(0, drawable.getIntrinsicHeight()));
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            int center = textMetrics.ascent + textHeight / 2;
            // 行高至少容纳图片
            fm.ascent = Math.min(textMetrics.ascent, center - height / 2);
            fm.descent = Math.max(textMetrics.descent, center + height - height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance width is the drawable's right bound.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字中线（相对基线）减去图片高度的一半
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
