/*
 * Draws the scan overlay around CameraManager's framing rectangle: a translucent mask outside it,
 * a laser line stepping downward inside it, and the decoder's latest candidate points. The decode
 * thread adds to the point list and the UI thread draws it, so both lock the list. onDraw
 * schedules its own redraw of the frame area every 20 ms, which keeps the laser moving.
 */
package com.ralnevio.zhihuijia.widget.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ralnevio.zhihuijia.widget.scan.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框：扫描框外半透明遮罩，框内上下移动的扫描线，以及解码时找到的特征点
 */
public final class ScanView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00C000;
    private static final int POINT_COLOR = 0xC0FFBD21;
    /**
     * Only the 20 newest points are kept; the 21st add removes the oldest.
     */
    private static final int MAX_POINTS = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> mPossiblePoints = new ArrayList<ResultPoint>();
    private int mLaserTop = -1;

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 重画扫描框 */
    public void drawViewfinder() {
        invalidate();
    }

    /** 加入一个特征点（解码线程调用） */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (mPossiblePoints) {
            mPossiblePoints.add(point);
            if (mPossiblePoints.size() > MAX_POINTS) {
                mPossiblePoints.remove(0);
            }
        }
        // postInvalidate is used because this runs on the decode thread, not the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.getInstance();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(MASK_COLOR);
        // These four rectangles cover above, left of, right of and below the frame. For a
        // 1080x1920 screen, the frame side is 810, and the frame runs from (135, 555) to (945,
        // 1365).
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        mPaint.setColor(FRAME_COLOR);
        // The initial -1 or a line near the bottom sends the laser back to the top. With top 555
        // and bottom 1365, it steps 5 px per draw and wraps once it reaches 1361.
        if (mLaserTop < frame.top || mLaserTop >= frame.bottom - 4) {
            mLaserTop = frame.top;
        }
        canvas.drawRect(frame.left + 4, mLaserTop, frame.right - 4, mLaserTop + 2, mPaint);
        mLaserTop += 5;

        mPaint.setColor(POINT_COLOR);
        synchronized (mPossiblePoints) {
            for (ResultPoint point : mPossiblePoints) {
                // Point coordinates are drawn offset by the frame's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 4.0f, mPaint);
            }
        }
        // Only the frame area is invalidated, after 20 ms, so the mask is not redrawn just to
        // animate.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
