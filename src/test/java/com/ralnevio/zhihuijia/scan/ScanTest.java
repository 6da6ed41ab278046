/*
 * Drives the scan screen from camera frame to navigation: a QR code is encoded with zxing into a
 * preview frame, handed to CameraManager, and the screen that opens is checked. URLs under PORTAL
 * choose the target by page name (product.php, shop.php, outshop.php) and by the id parameter.
 * Other text is refused with a toast, and a later scan screen shows it on the result screen.
 * openFromHome reaches the scan screen through the home title bar, while the other tests launch it
 * directly. beepPlays runs before each test so that the success sound can be prepared.
 */
package com.ralnevio.zhihuijia.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.ScanCaptureActivity;
import com.ralnevio.zhihuijia.activity.ScanResultActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.widget.scan.camera.CameraManager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** 扫一扫：相机预览帧里的二维码经 zxing 识别后，按内容打开商品、商家、外卖店或记下结果 */
public class ScanTest extends AppTestCase {

    static final String PORTAL = "http://www.scan-portal.example/wweb_8/";

    /** 设备能播放扫描成功的提示音 */
    @Before
    public void beepPlays() {
        // Every media source reports a duration of 200 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** 首页标题栏的扫描按钮打开扫一扫 */
    ScanCaptureActivity openFromHome() {
        // A minimal home config with a single bottom tab.
        BaseApplication.getInstance().setHomeResult((HomeResultBean) new HomeResultBean().parser(
                (Object) "{\"index_set_more\":\"\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1}]}"));
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.layout_back);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The scan intent may be started from the application context rather than from the
        // activity, so both queues are checked.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ScanCaptureActivity.class.getName(), intent.getComponent().getClassName());
        return launch(ScanCaptureActivity.class, intent);
    }

    /** 预览画面就绪，相机交来一帧拍到 text 的二维码的画面，等界面处理完识别结果 */
    static void scan(final ScanCaptureActivity scan, String text) throws Exception {
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.previewView);
        // Calls surfaceCreated on every registered callback, so the screen's surface callbacks run
        // as if the preview were ready.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Encodes text as a 240 by 240 QR matrix with UTF-8 as the character set, so Chinese text
        // is encoded intact.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // A YUV 4:2:0 sized buffer: 240*240 luminance bytes plus half as many chroma bytes, 86400
        // in all. Only the luminance plane is filled and the chroma bytes stay 0.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Dark modules become luminance 0 and light ones 255. 255 is stored as the byte
                // -1.
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // onPreviewFrame must accept the frame, otherwise the test fails before any waiting.
        assertTrue(CameraManager.getInstance().onPreviewFrame(frame, 240, 240));
    }

    void waitFinished(final Activity activity) throws Exception {
        waitUntil(() -> activity.isFinishing());
    }

    @Test
    public void productCodeOpensTheProduct() throws Exception {
        ScanCaptureActivity scan = openFromHome();
        scan(scan, PORTAL + "product.php?accid=107&id=35");
        waitFinished(scan);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(ProdDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The product id 35 comes from the id parameter. accid is not checked.
        assertEquals("35", intent.getStringExtra("prod_id_key"));
        assertEquals("normal_come", intent.getStringExtra("come_in"));
    }

    @Test
    public void shopCodeOpensTheShop() throws Exception {
        ScanCaptureActivity scan = launch(ScanCaptureActivity.class);
        scan(scan, PORTAL + "shop.php?accid=107&id=8");
        waitFinished(scan);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(FindShopsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("shop_id"));
    }

    @Test
    public void takeawayCodeLoadsTheShopAndOpensIt() throws Exception {
        api.register("outshopdetail", "{\"id\":12,\"name\":\"面馆\",\"prod_count\":30}");
        ScanCaptureActivity scan = launch(ScanCaptureActivity.class);
        scan(scan, PORTAL + "outshop.php?accid=107&id=12");
        // A takeaway code first fetches shop 12. The started screen receives the parsed shop as a
        // serializable extra.
        assertEquals("12", waitForRequest("outshopdetail").param("shopid"));
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(TakeAwayShopMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("面馆", ((TakeAwayOutShopBean) intent.getSerializableExtra("item_key")).name);
    }

    @Test
    public void otherTextIsRefusedAndShownAsTheLastResult() throws Exception {
        ScanCaptureActivity scan = launch(ScanCaptureActivity.class);
        // Text that is not a portal URL.
        scan(scan, "会员卡 0571-001");
        waitFinished(scan);
        assertEquals("无法识别的二维码", lastToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());

        // A new scan screen shows the last refused text through its result button.
        ScanCaptureActivity again = launch(ScanCaptureActivity.class);
        click(again, R.id.iv_result);
        ScanResultActivity result = next(again, ScanResultActivity.class);
        assertEquals("会员卡 0571-001",
                ((TextView) result.findViewById(R.id.scan_result_text)).getText().toString());
    }
}
