/*
 * Shows a local image that is decoded on a background thread with power-of-two subsampling, lets
 * the user drag and pinch-zoom it, and reports a single tap through CloseListener. The image first
 * appears in the scale type set by setImgType. On the first touch down after an image is present,
 * startMatrixMode copies the current image matrix and switches to MATRIX, so later drags and
 * scales edit mMatrix starting from the same on-screen position. Each drag or accepted scale ends
 * in checkBounds. Loading a new bitmap clears mInitialized, so the next touch captures the matrix
 * again.
 */
package com.ralnevio.zhihuijia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.core.image.ImageSize;

/**
 * 可拖动、双指缩放的图片预览：后台按尺寸解码本地图片，加载完通知隐藏进度，单击关闭
 */
public class DragImageView extends ImageView {

    /**
     * Decides only how the decoded result reaches the UI thread: an Activity gets runOnUiThread,
     * and any other context falls back to post.
     */
    private Context mActivity;
    private ProgressDismissListener mLoadListener;
    private CloseListener mCloseListener;
    private ScaleType mImgType = ScaleType.FIT_CENTER;
    /**
     * Optional visible-area limits for checkBounds; a value of zero or less means the view's own
     * size is used.
     */
    private int mScreenW;
    private int mScreenH;
    /**
     * Largest rendered size a zoom-in may reach; a value of zero or less turns that axis's limit
     * off.
     */
    private int mMaxW;
    private int mMaxH;

    /**
     * Working matrix that drives the image once mInitialized is true; mRect is scratch space for
     * the drawable's mapped bounds.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Stays false until a touch down finds a laid-out view with a drawable; before that, the drag
     * and scale callbacks do nothing.
     */
    private boolean mInitialized;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls and taps
                // for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mCloseListener != null) {
                    mCloseListener.onClose();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mInitialized) {
                    return false;
                }
                // Scroll distances are the previous position minus the new one, so they are
                // negated to move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mInitialized) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                mapDrawableRect();
                // The size the image would have after this step; for example, 800 px wide with
                // factor 1.1 gives 880.
                float newWidth = mRect.width() * factor;
                float newHeight = mRect.height() * factor;
                // 放大不超过最大尺寸，缩小不小于控件
                if (factor > 1 && ((mMaxW > 0 && newWidth > mMaxW) || (mMaxH > 0 && newHeight > mMaxH))) {
                    return true;
                }
                // A zoom-out that would leave the image smaller than the view on both axes snaps
                // it to a centred fit instead of shrinking further.
                if (factor < 1 && newWidth < getWidth() && newHeight < getHeight()) {
                    fitImage();
                    return true;
                }
                // Scaling about the focus point keeps the spot between the fingers still.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                return true;
            }
        });
    }

    /** 设置初始显示方式 */
    public void setImgType(ScaleType type) {
        mImgType = type;
        setScaleType(type);
    }

    /** 设置所在的 Activity */
    public void setmActivity(Context activity) {
        mActivity = activity;
    }

    /** 设置加载完成的回调 */
    public void setLoadComplement(ProgressDismissListener listener) {
        mLoadListener = listener;
    }

    /** 设置单击关闭的回调 */
    public void setComplementListen(CloseListener listener) {
        mCloseListener = listener;
    }

    public void setScreen_W(int width) {
        mScreenW = width;
    }

    public void setScreen_H(int height) {
        mScreenH = height;
    }

    /** 放大后的最大宽度 */
    public void setMaxW(int maxW) {
        mMaxW = maxW;
    }

    /** 放大后的最大高度 */
    public void setMaxH(int maxH) {
        mMaxH = maxH;
    }

    /**
     * 后台加载本地图片
     *
     * @param placeholder 加载中显示的图片，可为 null
     * @param path        图片路径
     * @param size        解码的目标尺寸
     */
    public void loadImage(Bitmap placeholder, final String path, final ImageSize size) {
        if (placeholder != null) {
            setImageBitmap(placeholder);
        }
        // Decoding runs off the main thread; the result is applied through the show runnable on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, size);
                Runnable show = new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode (null) keeps the current image, but the progress
                        // callback still fires.
                        if (bitmap != null) {
                            // Cleared so the next touch captures the matrix that the new bitmap's
                            // scale type produces, instead of keeping the old zoom.
                            mInitialized = false;
                            setScaleType(mImgType);
                            setImageBitmap(bitmap);
                        }
                        if (mLoadListener != null) {
                            mLoadListener.hideProgress();
                        }
                    }
                };
                if (mActivity instanceof Activity) {
                    ((Activity) mActivity).runOnUiThread(show);
                } else {
                    post(show);
                }
            }
        }).start();
    }

    /** 按目标尺寸采样解码 */
    private static Bitmap decode(String path, ImageSize size) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            // Doubles the sample while the halved image still covers the target on both axes; for
            // example, a 4000x3000 file with a 1000x750 target tries 2 (2000x1500), then 4
            // (1000x750), then stops at 8 (500 < 1000), leaving 4.
            while (options.outWidth / (sample * 2) >= size.getWidth()
                    && options.outHeight / (sample * 2) >= size.getHeight()) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes pixels at 1/sample of each dimension.
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable only the tap detector runs, so a single tap can still close the
        // preview.
        if (getDrawable() == null) {
            return mGestureDetector.onTouchEvent(event);
        }
        if (!mInitialized && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startMatrixMode();
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always returns true so the view keeps receiving the rest of the gesture.
        return true;
    }

    /** 从当前显示方式切换到矩阵模式，保持图片位置不变 */
    private void startMatrixMode() {
        // With zero width or no drawable the switch is skipped and mInitialized stays false, so
        // drag and scale stay off until a later touch down.
        if (getWidth() == 0 || getDrawable() == null) {
            return;
        }
        // Copying the matrix the current scale type produced keeps the image from jumping when the
        // scale type becomes MATRIX.
        mMatrix.set(getImageMatrix());
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(mMatrix);
        mInitialized = true;
    }

    /** 图片适应控件居中显示 */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the whole bitmap into the view, keeping its aspect ratio and centring it; for
        // example, 1000x500 into 500x500 gives scale 0.5 and a 125 px top offset.
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        setImageMatrix(mMatrix);
    }

    private void mapDrawableRect() {
        Drawable drawable = getDrawable();
        // There is no null check here; both callers run only after mInitialized is true, and
        // startMatrixMode sets it only when a drawable is present.
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
    }

    /** 拖动 / 缩放后不让图片离开可视区域（以屏幕尺寸为准，未设置时用控件尺寸） */
    private void checkBounds() {
        mapDrawableRect();
        // When a screen size is set, the visible area is the smaller of the screen and the view on
        // that axis.
        int viewW = mScreenW > 0 ? Math.min(mScreenW, getWidth()) : getWidth();
        int viewH = mScreenH > 0 ? Math.min(mScreenH, getHeight()) : getHeight();
        float dx = 0;
        float dy = 0;
        // An image narrower than the area is centred: for example, 300 wide in 500 with left at 50
        // gives dx = 100 - 50 = 50. A wider image is only pulled back so that no gap shows at its
        // left or right edge.
        if (mRect.width() <= viewW) {
            dx = (viewW - mRect.width()) / 2f - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < viewW) {
            dx = viewW - mRect.right;
        }
        if (mRect.height() <= viewH) {
            dy = (viewH - mRect.height()) / 2f - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < viewH) {
            dy = viewH - mRect.bottom;
        }
        // A single translation applies both axis corrections.
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
