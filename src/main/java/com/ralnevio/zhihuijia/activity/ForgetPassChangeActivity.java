/*
 * Second step of a password reset: initData takes the phone number from the intent, and
 * resetCodeThread sends a reset request with that phone and a code. When reply 1286 returns "500",
 * a success dialog is shown and the trimmed password from the first field is saved to the user
 * preferences; "501" and "504" show toasts. initWidget builds the title bar with its right-button
 * listener and sizes the header and progress images from the screen width.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

public class ForgetPassChangeActivity extends BaseActivity {
	private TitleBarBuilder mTitleBar;
	@BindView(id = R.id.head_iv_bg)
	private ImageView mHeadIv;
	@BindView(id = R.id.et_putPass)
	EditText putPassWord;
	@BindView(id = R.id.et_putPassAgain)
	EditText putPassAgainWord;
	private String mPhone;
	Dialog mShowSureDialog;
	@BindView(id = R.id.forget_process_imagv)
	private ImageView mForgetProcessIv;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_forget_pass_change);
	}

	@Override
	public void initData() {
		super.initData();
		// Phone number passed by the previous screen under "INTENT_USER_PHONE_KEY".
		mPhone = getIntent().getExtras().getString(
				"INTENT_USER_PHONE_KEY");
	}

	@Override
	protected void dispatchNetResponse(String responseCode, int requestCode,
			String responseMsg, Object data) {
		// The progress dialog is closed for every reply, before the request code is checked.
		cancelProgressDialog();
		switch (requestCode) {
		case 1286:
			if (responseCode.equals("500")) {
				showSureDialog();
                // Saves the password field's value at the time the reply arrives.
                String password = putPassWord.getText().toString().trim();
                mUserPreference.put("APP_USER_PASSWORD_KEY", (Object) password);
			} else if (responseCode.equals("501")) {
				ViewInject.toast(getString(R.string.exception_toast_pwd_reset_fail));
			} else if (responseCode.equals("504")) {
				ViewInject.toast(getString(R.string.exception_toast_param_error));
			}
			break;
		default:
			break;
		}
	}

	final void resetCodeThread(String code) {
		UserRemoteRequestHelper.resetPassword(this, mPhone, code);
	}

	private void showSureDialog() {
		mShowSureDialog = DialogUtils
				.showResetSuccessDialog(mActivity,new PassChangeFinishListener(this));
	}

	private void initTitleBar() {
		mTitleBar = TitleBarFactory.createForgetChangeBar(mActivity);
		// PassChangeClickListener handles the title bar's right button.
		mTitleBar.setRightListener(new PassChangeClickListener(this));
	}
	

	private void initView(){
    	int width = DensityUtils.getScreenWidth(mContext);
    	// Header keeps a 720:327 ratio; for example, a width of 1080 gives 1080*327/720 = 490.
    	int headHeight = width*327/720;
    	LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(width,headHeight);
    	mHeadIv.setLayoutParams(gp);
    	
    	// Progress image keeps a 640:81 ratio; its top and bottom margins of 20 and 10 are plain
    	// pixels.
    	int processHeight = width * 81/640;
    	LinearLayout.LayoutParams gp2 = new LinearLayout.LayoutParams(width,processHeight);
    	gp2.topMargin = 20;
    	gp2.bottomMargin = 10;
    	mForgetProcessIv.setLayoutParams(gp2);
    }
	
	

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}
}
