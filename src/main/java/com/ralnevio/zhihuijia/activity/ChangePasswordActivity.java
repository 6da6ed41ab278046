/*
 * Lets a signed-in user change their password: it checks the three inputs locally, sends the old
 * and new password through UserRemoteRequestHelper, and reacts to the reply sign with a message.
 * On "500" it stores the new password in preferences and closes.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.UserRemoteRequestHelper;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

	/**
	 * Its height is scaled to the screen width in initView.
	 */
	@BindView(id = R.id.show_ad_img)
	private ImageView showAdImg;
	@BindView(id = R.id.forgetInputoldPwd)
	// 原来密码
	private EditText oldPassEt;
	@BindView(id = R.id.forgetInputnewPwd)
	private EditText newOneEt;

	@BindView(id = R.id.forgetInputPwdagain)
	private EditText newTwoEt;

	@BindView(id = R.id.img_btn_sure, click = true)
	private Button submitIb;

	/**
	 * Read from preferences in initData; its id goes with the change request.
	 */
	private LoginBean mLoginBean;

	private void changPassThread(String oldPwd, String newPwd) {
		UserRemoteRequestHelper
				.changPassword(this, mLoginBean.id, oldPwd, newPwd);
	}

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		TitleBarFactory.createPwdUpdateBar(mActivity);
	}

	private void initView() {
		int width = DensityUtils.getScreenWidth(mActivity);
		int height = 327;
		// Keeps a 327:720 height-to-width ratio; e.g. width 1080 gives 327*1080/720 = 490, because
		// integer division drops the .5.
		int hpHeight = height * width / 720;
		showAdImg.setLayoutParams(new LinearLayout.LayoutParams(width, hpHeight));
	}

	/**
	 * 同步客户信息至本地
	 */
	private void saveLoginInfo() {
		// Saves the trimmed text of the first new-password field.
		mUserPreference.put("APP_USER_PASSWORD_KEY",
				(Object) newOneEt.getText().toString().trim());
	}

	@Override
	protected void dispatchNetResponse(String returnSign, int caseKey,
			String msg, Object data) {
		cancelProgressDialog();
		switch (caseKey) {
			case 1282:
				// "500" shows success, saves and closes; "501", "504" and "505" each show their
				// own message; any other sign shows nothing.
				if (returnSign.equals("500")) {
					ViewInject.toast(getString(R.string.toast_change_password_update_success));
					saveLoginInfo();
					finish();
					/**
					 * 主动调用垃圾回收
					 */
					System.gc();
				} else if (returnSign.equals("501")) {
					ViewInject.toast(getString(R.string.toast_change_password_update_fail));
				} else if (returnSign.equals("504")) {
					ViewInject.toast(getString(R.string.toast_change_password_old_pass_error));
				} else if (returnSign.equals("505")) {
					ViewInject.toast(getString(R.string.toast_change_password_length_error));
				}

				break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_user_forgetpwd);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Taps are ignored while isNetwork reports no connection.
		if (isNetwork()) {
			switch (v.getId()) {
				case R.id.img_btn_sure:
					String oldInput = oldPassEt.getText().toString().trim();
					String newOneInput = newOneEt.getText().toString().trim();
					String newTwoInput = newTwoEt.getText().toString().trim();
					// Checks run in order, and the first failure shows a message and returns; e.g.
					// a new password "abc12" fails because it is shorter than 6 characters after
					// trimming.
					if (StringUtils.isEmpty(oldInput)) {
						ViewInject
								.toast( getString(R.string.toast_change_password_original));
						return;
					}
					if (StringUtils.isEmpty(newOneInput)
							|| newOneInput.length() < 6) {
						ViewInject
								.toast( getString(R.string.toast_change_password_one_input));
						return;
					}
					if (StringUtils.isEmpty(newTwoInput)
							|| newTwoInput.length() < 6) {
						ViewInject
								.toast( getString(R.string.toast_change_password_two_input));
						return;
					}
					if (!newOneInput.equals(newTwoInput)) {
						ViewInject
								.toast( getString(R.string.toast_change_password_format_error));
						return;
					}
					// The new password must differ from the old one.
					if (oldInput.equals(newTwoInput)) {
						ViewInject
								.toast(getString(R.string.toast_change_password_new_old_equals_error));
						return;
					}
					// dispatchNetResponse closes this dialog when the reply arrives.
					showProgressDialog(getString(R.string.progress_change_password_pass_update));
					changPassThread(oldInput, newOneInput);
					break;
			}
		}
	}
}
