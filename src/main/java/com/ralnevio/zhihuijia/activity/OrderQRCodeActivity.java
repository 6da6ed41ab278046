/*
 * Shows a QR code for one order. initWidget reads the logged-in user and the order id passed in
 * the intent, then asks FindRequestHelper to create the order code. The reply comes back through
 * dispatchNetResponse, which unwraps the payload and sizes a square to three quarters of the
 * screen width. It hands the text to createBitmap, whose ZXing matrix is painted into the image
 * view. A separate listener is attached to the reset button.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderQRCodeActivity extends BaseActivity {
	public static final String QRORDER_ID = "order_id";
	private TitleBarBuilder mTitleBar;

	String orderId;
	@BindView(id = R.id.order_qr_code_iv)
	private ImageView qrCodeIv;
	LoginBean mLoginBean;
	private TextView resetBtnTv;


	/**
	 * 用字符串生成二维码
	 */

	private  Bitmap createBitmap(String str, int width, int height) {
		// Stays null if ZXing throws WriterException, so callers must check for null before using
		// it, as dispatchNetResponse does.
		Bitmap bitmap = null;
		Hashtable hashtable = new Hashtable();
		// The UTF-8 hint makes ZXing encode the text as UTF-8 bytes, so non-ASCII text survives.
		hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
		try {
			BitMatrix matrix = new QRCodeWriter().encode(str,
					BarcodeFormat.QR_CODE, width, height,
					hashtable);
			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[width * height];

			// Copies the matrix row by row: cell (x, y) lands at y * width + x, so with width 4
			// the cell (1, 2) goes to index 9. Set cells become opaque black and the rest opaque
			// white.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else
						pixels[y * width + x] = 0xffffffff;
				}
			}
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int requestCode,
			String msg, Object ob) {
		super.dispatchNetResponse(resultCode, requestCode, msg, ob);
		switch (requestCode) {
		case 0x1028:
			if ("500".equals(resultCode)) {

				try {
					// Cleared before parsing, so a reply that fails to parse or encode leaves the
					// view empty instead of showing an earlier code.
					qrCodeIv.setImageBitmap(null);
					// The reply text is nested JSON: its "msg" field is itself a JSON string, and
					// that string's "qrcode_data" field holds the text to encode.
					JSONObject jsonObject = new JSONObject(msg);
					String qrcodeData = jsonObject.getString("msg");
					JSONObject jsonObject2=new JSONObject(qrcodeData);
					qrcodeData=jsonObject2.getString("qrcode_data");
					// Integer math, so a 1080-pixel-wide screen gives 810. The 500 fallback covers
					// a width of 0 or 1, which yields 0 here.
					int offsetY = BaseApplication.screenWidth*3/4;
					if (offsetY==0) {
						offsetY=500;
					}
					Bitmap bitmap = createBitmap(qrcodeData, offsetY, offsetY);
					if (bitmap!=null) {
						qrCodeIv.setImageBitmap(bitmap);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			break;
		default:
			break;
		}
	};

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_order_qrcode_layout);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mTitleBar = TitleBarFactory.createQrCodeBar(this);
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// Throws if the intent carries no extras. The login object must already be stored under
		// APP_USER_KEY, since its id is read on the next line without a null check.
		orderId = getIntent().getExtras().getString(QRORDER_ID);
		FindRequestHelper.createOrderQRCode(this, mLoginBean.id, orderId);
		resetBtnTv = (TextView) findViewById(R.id.reset_btn_tv);
		resetBtnTv.setOnClickListener(new OrderQRCodeButtonListener(this));
	}
}
