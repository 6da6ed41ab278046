/*
 * Runs the scan screen's decode loop on the main thread. It starts the decode thread and preview,
 * asks CameraManager to hand the next preview frame to the decode thread, and reacts to that
 * thread's replies. Requesting a frame moves the state from SUCCESS to PREVIEW, and a failed
 * decode asks for another frame only while in PREVIEW. A success saves the text and passes the
 * result and thumbnail to the activity, and no new frame is requested until RESTART_PREVIEW
 * arrives. quitSynchronously sets DONE, after which late successes are ignored.
 */
package com.ralnevio.zhihuijia.widget.scan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralnevio.zhihuijia.activity.ScanCaptureActivity;
import com.ralnevio.zhihuijia.activity.ScanResultActivity;
import com.ralnevio.zhihuijia.widget.scan.camera.CameraManager;

import java.util.Vector;

/**
 * 扫描界面的 Handler：开预览、请求预览帧交给解码线程，识别成功后记下结果并交给界面处理
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ScanCaptureActivity mActivity;
    private final DecodeThread mDecodeThread;
    private State mState;

    public CaptureActivityHandler(ScanCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        // The main looper makes replies posted from the decode thread run on the UI thread, where
        // the activity may be touched.
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        mDecodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode pass its check and make the first
        // request. startPreview must come first, since requestPreviewFrame ignores requests while
        // not previewing.
        mState = State.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DecodeThread.RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DecodeThread.DECODE_SUCCEEDED:
                // A success already queued when quitSynchronously ran is dropped, so the closing
                // activity is not called.
                if (mState == State.DONE) {
                    return;
                }
                // Leaving the state at SUCCESS rather than PREVIEW halts the loop: later
                // DECODE_FAILED replies request nothing, and only RESTART_PREVIEW resumes
                // scanning.
                mState = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null
                        : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
                Result result = (Result) message.obj;
                ScanResultActivity.saveResult(mActivity, result.getText());
                mActivity.handleDecode(result, barcode);
                break;
            case DecodeThread.DECODE_FAILED:
                // 没有识别出来，继续请求下一帧
                if (mState == State.PREVIEW) {
                    CameraManager.getInstance().requestPreviewFrame(mDecodeThread.getHandler(), DecodeThread.DECODE);
                }
                break;
            default:
                break;
        }
    }

    /** 退出：停止预览并结束解码线程 */
    public void quitSynchronously() {
        mState = State.DONE;
        CameraManager.getInstance().stopPreview();
        // QUIT makes the decode handler stop its looper. The join waits at most 500 ms, so the
        // thread may still be running on return.
        Message.obtain(mDecodeThread.getHandler(), DecodeThread.QUIT).sendToTarget();
        try {
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // These drop replies the decode thread posted before it stopped, so none reach
        // handleMessage after quitting.
        removeMessages(DecodeThread.DECODE_SUCCEEDED);
        removeMessages(DecodeThread.DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Restart does nothing unless the last round ended in SUCCESS, which is also the initial
        // state. This avoids a second request while one is already pending in PREVIEW.
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(mDecodeThread.getHandler(), DecodeThread.DECODE);
            mActivity.drawViewfinder();
        }
    }
}
