/* Plain stand-in for the camera device: CameraManager opens no real camera. There is no device here, so no
 * preview frame ever comes by itself; onPreviewFrame is where a camera would hand its frames (on a phone the
 * camera's preview callback, here only a caller's own call), and each requested frame is passed on to the
 * decoder as the real preview callback does. */
package com.ralnevio.zhihuijia.widget.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理（设备的替身：不打开真实相机）：预览开关、按请求把预览帧交给解码线程、扫描框位置
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private SurfaceHolder mHolder;
    private boolean mPreviewing;
    /** 等待下一帧的 Handler 与消息 */
    private Handler mPreviewHandler;
    private int mPreviewMessage;
    private Rect mFramingRect;

    private CameraManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 初始化 */
    public static void init(Context context) {
        sCameraManager = new CameraManager(context);
    }

    /** 取得实例 */
    public static CameraManager getInstance() {
        return sCameraManager;
    }

    /** 打开相机：记下预览画面 */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        mHolder = holder;
    }

    /** 关闭相机 */
    public synchronized void closeDriver() {
        stopPreview();
        mHolder = null;
    }

    /** 开始预览 */
    public synchronized void startPreview() {
        if (mHolder != null) {
            mPreviewing = true;
        }
    }

    /** 停止预览 */
    public synchronized void stopPreview() {
        mPreviewing = false;
        mPreviewHandler = null;
    }

    /** 请求下一帧预览：帧到达时发给 handler 的 message 消息 */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (mPreviewing) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
        }
    }

    /**
     * 相机交来一帧预览（YUV 数据，前 width*height 字节为亮度）：有等待中的请求时交给它
     *
     * @return 是否交给了解码线程
     */
    public boolean onPreviewFrame(byte[] data, int width, int height) {
        Handler handler;
        int what;
        synchronized (this) {
            handler = mPreviewHandler;
            what = mPreviewMessage;
            mPreviewHandler = null;
        }
        if (handler == null || data == null) {
            return false;
        }
        Message message = handler.obtainMessage(what, width, height, data);
        message.sendToTarget();
        return true;
    }

    /** 扫描框在屏幕上的位置：居中的正方形，边长为屏幕短边的 3/4 */
    public synchronized Rect getFramingRect() {
        if (mFramingRect == null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 2;
            mFramingRect = new Rect(left, top, left + side, top + side);
        }
        return mFramingRect;
    }

    /** 由一帧预览构造亮度数据：没有真实相机，整帧都在扫描范围内 */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
