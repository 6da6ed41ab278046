/*
 * Shows a camera preview for scanning codes and turns each decoded text into navigation. onResume
 * opens the camera as soon as a preview surface exists, either at once or later through
 * surfaceCreated, and initCamera then builds a CaptureActivityHandler; onPause stops that handler
 * and closes the camera driver, so the two calls stay paired. handleDecode receives a decoded
 * Result, beeps or vibrates, and parses links to the portal's product, shop and outshop pages into
 * in-app screens. Other http links open in an external viewer, and any other text shows a toast.
 * Outshop links request shop details, and dispatchNetResponse opens a takeaway or supermarket
 * screen depending on the returned product count.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.utils.UrlUtils;
import com.ralnevio.zhihuijia.widget.scan.camera.CameraManager;
import com.ralnevio.zhihuijia.widget.scan.decoding.CaptureActivityHandler;
import com.ralnevio.zhihuijia.widget.scan.decoding.InactivityTimer;
import com.ralnevio.zhihuijia.widget.scan.view.ScanView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class ScanCaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * True only while the preview surface exists; onResume reads it to choose between opening the
     * camera at once and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private CaptureActivityHandler captureActivityHandler;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    boolean playBeep;
    boolean vibrate;

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private ScanView scanView;


    /**
     * Sets up the layout, the camera manager, the click handlers and the inactivity timer; the
     * camera itself is opened later in onResume or surfaceCreated.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_scan_capture);
        CameraManager.init(getApplication());
        scanView = (ScanView) findViewById(R.id.scanView);
        findViewById(R.id.iv_result).setOnClickListener(new ResultClickListener(this));
        findViewById(R.id.return_iv).setOnClickListener(new ReturnClickListener(this));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Like the other nested listeners, this is static and receives the activity explicitly, so it
     * works only through the reference it is given.
     */
    private static class ResultClickListener implements View.OnClickListener {

        private ScanCaptureActivity act;

        private ResultClickListener(ScanCaptureActivity act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(act, ScanResultActivity.class);
            act.startActivity(intent);
        }
    }

    private static class ReturnClickListener implements View.OnClickListener {

        private ScanCaptureActivity act;

        private ReturnClickListener(ScanCaptureActivity act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            act.finish();
            System.gc();
        }
    }

    private static class BeepCompletionListener implements
            MediaPlayer.OnCompletionListener {

        private ScanCaptureActivity act;

        private BeepCompletionListener(ScanCaptureActivity act) {
            this.act = act;
        }

        /**
         * Rewinds the finished beep, so the next start() in playBeepSoundAndVibrate plays it from
         * the beginning.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    }

    /**
     * Prepares the beep only once and only when playBeep is set; a failed load leaves mediaPlayer
     * null, and playback then skips the sound.
     */
    final void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken its offset and length.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Set when the instance is constructed, so it already exists before initBeepSound attaches it
     * to the player.
     */
    private final OnCompletionListener beepListener = new BeepCompletionListener(this);

    /**
     * If the driver fails to open, the method returns without a handler, and getHandler keeps
     * returning null. An existing handler is reused, so the handler is rebuilt only after onPause
     * has cleared it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureActivityHandler == null) {
            captureActivityHandler = new CaptureActivityHandler(this,
                    decodeFormats, characterSet);
        }
    }

    public void drawViewfinder() {
        scanView.drawViewfinder();
    }

    /**
     * Returns null before the camera has opened and after onPause.
     */
    public Handler getHandler() {
        return captureActivityHandler;
    }

    public ScanView getViewfinderView() {
        return scanView;
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    /**
     * Called with each decoded result. Every path ends by finishing this activity, including the
     * path that only starts a network request.
     */
    @SuppressLint("NewApi")
    public void handleDecode(final Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String result = obj.getText();
        // Links to the app's own product, shop and takeaway pages open in the app; other links open externally
        if (!result.isEmpty() && UrlUtils.isHttpUrl(result)) {
            String[] fileArray = result.split("\\?|&");
            int floorID = new Integer("107").intValue();

            if (fileArray.length == 3) {
                String[] typeArray = fileArray[1].split("=");
                // A piece without "=" makes typeArray[1] throw an index error, and a non-number
                // makes parseInt throw. Both are RuntimeExceptions, so either one turns the type
                // into -1, which never equals 107.
                try {
                    Integer.parseInt(typeArray[1]);
                } catch (RuntimeException e) {
                    typeArray = new String[]{"", "-1"};
                }
                if (fileArray.length > 0 && fileArray[0].equals("http://www.scan-portal.example/wweb_8/product.php")) {
                    // Only type 107 opens the in-app product page. Any other type opens the link
                    // externally.
                    if (fileArray.length == 3
                            && new Integer(typeArray[1]).intValue() == floorID) {
                        // Appending "=" guarantees an index 1. "id=42" becomes "id=42=", which
                        // gives "42", while a bare "id" becomes "id=", which gives an empty id.
                        String[] iDArray = (fileArray[2] + "=").split("=", -1);
                        Intent intent = new Intent(ScanCaptureActivity.this, ProdDetailsActivity.class);
                        intent.putExtra("prod_id_key", iDArray[1]);
                        intent.putExtra("come_in", "normal_come");
                        intent.putExtra("isPanci", false);
                        startActivity(intent);
                        finish();
                        System.gc();
                    } else {
                        startCapureAct(result);
                    }

                } else if (fileArray.length > 0 && fileArray[0].equals("http://www.scan-portal.example/wweb_8/shop.php")) {
                    // Unlike the product branch, a shop link with a different type opens nothing
                    // and falls through to finish().
                    if (fileArray.length == 3
                            && new Integer(typeArray[1]).intValue() == floorID) {
                        String[] iDArray = (fileArray[2] + "=").split("=", -1);
                        Intent intent = new Intent(ScanCaptureActivity.this, FindShopsDetailsActivity.class);
                        intent.putExtra("shop_id", iDArray[1]);
                        startActivity(intent);
                        finish();
                        System.gc();
                    }
                } else if (fileArray.length > 0 && fileArray[0].equals("http://www.scan-portal.example/wweb_8/outshop.php")) {
                    // Outshop pages are not opened directly. The shop id is sent to the server,
                    // and navigation continues in dispatchNetResponse.
                    if (fileArray.length == 3
                            && new Integer(typeArray[1]).intValue() == floorID) {
                        String[] iDArray = (fileArray[2] + "=").split("=", -1);
                        String shopID = iDArray[1] + "";
                        scanTakeawayOrSuperMarketThread(shopID);
                    }
                } else {
                    startCapureAct(result);
                }
            } else {
                startCapureAct(result);
            }

        } else {
            ViewInject.toast(this.getString(R.string.toast_scan_format_error));
        }
        finish();
        System.gc();
    }

    private void scanTakeawayOrSuperMarketThread(String shopId) {
        // Shows a progress dialog, which the network response closes in dispatchNetResponse.
        showProgressDialog("正在努力加载中...");
        TakeAwayRequestHelper.outShopDetail(this, shopId);
    }

    /**
     * Hands the raw text to whichever installed app handles ACTION_VIEW for that URI, usually a
     * browser for http links.
     */
    private void startCapureAct(final String result) {
        Intent intent = new Intent();
        Uri content_url = Uri.parse(result);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Stops the decode handler synchronously before closing the camera, then clears it, so the
     * next initCamera builds a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            captureActivityHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.previewView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera can reopen at once. Otherwise
        // surfaceCreated opens it when the callback fires.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // These are cleared after initCamera may already have used them. A handler created here
        // receives whatever values they held before.
        decodeFormats = null;
        characterSet = null;
        new Thread(new DecodeThread(ScanCaptureActivity.this)).start();
    }

    private void playBeepSoundAndVibrate() {
        // The beep needs both the flag and a player that initBeepSound loaded without error.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * The hasSurface guard stops a repeated callback from opening the camera twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Clearing the flag makes the next onResume register the callback and wait, instead of using a
     * surface that no longer exists.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    protected void dispatchNetResponse(String queryUrl, int rspCode,
                                       String strMessage, Object rspObj) {
        super.dispatchNetResponse(queryUrl, rspCode, strMessage, rspObj);
        switch (rspCode) {
            // Handles code 5641 only when queryUrl is "500". In that case it closes the progress
            // dialog and routes the returned shop bean.
            case 5641: {
                cancelProgressDialog();
                if (queryUrl.equals("500")) {
                    TakeAwayOutShopBean takeAwayOutShopBean = (TakeAwayOutShopBean) rspObj;
                    if (takeAwayOutShopBean != null) {
                        Bundle bundle = new Bundle();
                        // A product count of up to 500 opens the takeaway shop, so 500 goes there
                        // and 501 goes to the supermarket screen. Each screen reads the bean under
                        // its own extra key.
                        if (takeAwayOutShopBean.prod_count <= 500) {
                            bundle.putSerializable("item_key", takeAwayOutShopBean);
                            IntentUtils.startActivityWithExtras(this, TakeAwayShopMainActivity.class, bundle);
                        } else {
                            bundle.putSerializable("marekt_data", takeAwayOutShopBean);
                            IntentUtils.startActivityWithExtras(this, SupermarketMainActivity.class, bundle);
                        }
                        finish();
                        System.gc();
                    }
                }
            }

            // The 5641 case has no break and falls through into this default, which does nothing.
            default:
                break;
        }

    }
}
