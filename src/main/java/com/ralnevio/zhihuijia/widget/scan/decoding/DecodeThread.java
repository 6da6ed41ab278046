/*
 * A worker thread that owns a Looper and a DecodeHandler, built from decode hints assembled in the
 * constructor. The hints are the allowed formats (nine defaults when the collection is null or
 * empty), an optional character set and an optional result-point callback. run creates the handler
 * on the new thread and then releases a latch, so getHandler blocks callers until the handler
 * exists. The message codes used by both handlers are defined here.
 */
package com.ralnevio.zhihuijia.widget.scan.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.ralnevio.zhihuijia.activity.ScanCaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上用 zxing 解码预览帧
 */
final class DecodeThread extends Thread {

    /** 解码一帧：arg1 宽，arg2 高，obj 数据 */
    static final int DECODE = 1;
    /** 退出解码线程 */
    static final int QUIT = 2;
    /** 解码成功：obj 为 Result，data 中 BARCODE_BITMAP 为图像 */
    static final int DECODE_SUCCEEDED = 3;
    /** 本帧没有识别出条码 */
    static final int DECODE_FAILED = 4;
    /** 重新开始预览与解码 */
    static final int RESTART_PREVIEW = 5;

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final ScanCaptureActivity mActivity;
    private final Map<DecodeHintType, Object> mHints;
    /**
     * Counted down exactly once, in run, after mHandler is assigned; this publishes the handler to
     * other threads.
     */
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    DecodeThread(ScanCaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet,
            ResultPointCallback resultPointCallback) {
        mActivity = activity;
        mHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> formats = decodeFormats;
        if (formats == null || formats.isEmpty()) {
            formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39, BarcodeFormat.ITF);
        }
        // The chosen collection is stored in the hints as given; the reader reads the allowed
        // formats from this entry.
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            mHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
    }

    /** 解码线程的 Handler（线程启动后可用） */
    Handler getHandler() {
        // This blocks until run has started, and waits forever if start is never called. If
        // interrupted, it restores the interrupt flag and may return null.
        try {
            mHandlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return mHandler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is built, because DecodeHandler binds to the
        // current thread's looper.
        Looper.prepare();
        mHandler = new DecodeHandler(mActivity, mHints);
        mHandlerInitLatch.countDown();
        // This blocks until DecodeHandler handles QUIT and stops the looper; then run returns and
        // the thread ends.
        Looper.loop();
    }
}
