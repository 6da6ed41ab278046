/*
 * Runs on the decode thread's looper and turns each DECODE message (frame bytes, width, height)
 * into one zxing decode attempt. It answers the activity's handler with DECODE_SUCCEEDED, carrying
 * the result and a thumbnail bitmap, or with DECODE_FAILED. QUIT stops the looper and clears
 * mRunning, so anything still queued is ignored. A single MultiFormatReader, given the hints once,
 * serves every frame and is reset after each attempt.
 */
package com.ralnevio.zhihuijia.widget.scan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralnevio.zhihuijia.activity.ScanCaptureActivity;
import com.ralnevio.zhihuijia.widget.scan.camera.CameraManager;

import java.util.Map;

/**
 * 解码线程上的 Handler：把一帧亮度数据交给 zxing 识别，结果发回界面的 Handler
 */
final class DecodeHandler extends Handler {

    private final ScanCaptureActivity mActivity;
    private final MultiFormatReader mMultiFormatReader;
    /**
     * Once false it stays false; handleMessage then returns at once for every message.
     */
    private boolean mRunning = true;

    DecodeHandler(ScanCaptureActivity activity, Map<DecodeHintType, Object> hints) {
        mActivity = activity;
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!mRunning) {
            return;
        }
        switch (message.what) {
            case DecodeThread.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case DecodeThread.QUIT:
                mRunning = false;
                // This is the decode thread's looper, because DecodeThread.run creates this
                // handler after Looper.prepare on that thread.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /** 识别一帧，成功发 DECODE_SUCCEEDED，否则发 DECODE_FAILED */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        CameraManager cameraManager = CameraManager.getInstance();
        // A frame must hold at least the luminance plane; for example, 640x480 needs 307200 bytes.
        // A shorter or null frame, or a missing CameraManager, skips decoding and is reported as a
        // failure, so the main handler asks for another frame.
        if (cameraManager != null && data != null && data.length >= width * height) {
            source = cameraManager.buildLuminanceSource(data, width, height);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = mMultiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // 本帧没有条码
            } finally {
                // Resetting in finally clears the reader's state after every attempt, whether it
                // found a code or not.
                mMultiFormatReader.reset();
            }
        }
        // With no activity handler no reply is sent, so the main handler requests no further
        // frame.
        Handler handler = mActivity.getHandler();
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, DecodeThread.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // source is non-null here, because rawResult can only be set after source is built.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, DecodeThread.DECODE_FAILED).sendToTarget();
        }
    }

    /** 识别所用的灰度缩略图 */
    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        // The stride equals the width because the thumbnail pixels are a dense row-major array.
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
