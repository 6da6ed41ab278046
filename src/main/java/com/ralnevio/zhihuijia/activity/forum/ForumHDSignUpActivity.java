/*
 * Collects a contact name, phone number and participant count for a forum event, checks them on
 * submit, and sends a sign-up request through ForumRequestHelper. The launcher passes the
 * per-person cap and the event id as extras, and initData reads them before any click can happen.
 * The network reply arrives in dispatchNetResponse. On success, the count stored at submit time
 * goes back to the caller as RESULT_SCOUNT and the screen closes.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

public class ForumHDSignUpActivity extends BaseActivity {

	@BindView(id = R.id.head_show_bg)
	private ImageView mheadImg;
	@BindView(id = R.id.forum_hd_signup_name)
	private EditText mNameET;
	@BindView(id = R.id.forum_hd_signup_phone)
	private EditText mPhoneET;
	@BindView(id = R.id.forum_hd_signup_account)
	private EditText mCountET;
	@BindView(id = R.id.forum_hd_submit_btn, click = true)
	private Button mCommitBtn;
	/**
	 * Reloaded from user preferences by isLogined on each submit, so its id is read just before
	 * the request is built.
	 */
	private LoginBean mLoginBean;
	/**
	 * Set just before the request is sent so the success handler returns the same number that was
	 * submitted.
	 */
	private int signupCount;
	/**
	 * Per-person cap read from KEY_ITEM; 0, which is also the default when the extra is absent,
	 * means no cap.
	 */
	private int limitCount;

	public static final String KEY_ITEM = "KEY_COUNT";
	public static final String KEY_ID = "KEY_ID";
	public static final String RESULT_SCOUNT = "RESULT_SCOUNT";
	private String forumId;

	private TitleBarBuilder mTitleBar;

	@Override
	protected void dispatchNetResponse(String cmd, int tag, String msg, Object bean) {
		cancelProgressDialog();
		switch (tag) {
		case 16660:
			cancelProgressDialog();
			// Only cmd "500" is handled as success here; any other reply shows bean's text as a
			// toast.
			if (cmd.equals("500")) {
				ViewInject.toast("报名成功");
				Intent intent = new Intent();
				intent.putExtra(RESULT_SCOUNT, signupCount);
				setResult(RESULT_OK, intent);
				this.finish();
			} else {
				ViewInject.toast(bean.toString());
			}
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		limitCount = getIntent().getIntExtra(KEY_ITEM, 0);
		forumId = getIntent().getStringExtra(KEY_ID);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initView();
		initTitleBar();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_hd_signup);
	}

	@Override
	public void widgetClick(View obj) {
		super.widgetClick(obj);
		switch (obj.getId()) {
		case R.id.forum_hd_submit_btn:
			String name = mNameET.getText().toString().trim();
			String phone = mPhoneET.getText().toString().trim();
			String count = mCountET.getText().toString().trim();

			// The checks run in order, and the first failure shows a toast and stops the submit.
			if (StringUtils.isEmpty(name)) {
				ViewInject.toast("请输入联系人");
				return;
			}
			if (StringUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone)) {
				ViewInject.toast("请输入正确的手机号");
				return;
			}
			if (StringUtils.isEmpty(count) || Integer.parseInt(count) < 1) {
				ViewInject.toast("请输入参与人数,至少1人");
				return;
			}
			// A cap applies only when it is positive; e.g. with limitCount 5, an entry of 6 is
			// rejected while 5 is sent.
			if (limitCount > 0) {
				if (Integer.parseInt(count) > limitCount) {
					ViewInject.toast("本次活动每人报名参与人数不超过" + limitCount + "人");
					return;
				}
			}
			// When no user is stored, isLogined opens the login screen and nothing is submitted;
			// the user must tap submit again after logging in.
			if (isLogined()) {
				signupCount = Integer.parseInt(count);
				showProgressDialog();
				ForumRequestHelper.bbsForumHDSignUp(this, forumId, name, mLoginBean.id, phone, signupCount);
			}

			break;

		default:
			break;
		}
	}

	private boolean isLogined() {
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) {
			Intent intent = new Intent(ForumHDSignUpActivity.this, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		return true;
	}

	private void initView() {
		// Keeps the header image at a 720:261 width-to-height ratio; a 1080-pixel-wide screen
		// gives 1080*261/720 = 391 pixels after integer division, and width -1 means match parent.
		int height = BaseApplication.screenWidth * 261 / 720;
		mheadImg.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
		// Prefills the phone field from the logged-in user; it can still be edited before
		// submitting.
		if (mAppcation.getLoginUser() != null) {
			mPhoneET.setText(mAppcation.getLoginUser().mobile);
		}
	}

	private void initTitleBar() {
		mTitleBar = TitleBarFactory.createTitleBar3(mActivity, "我要报名");
	}

	/**
	 * The result comes back to mContext's onActivityResult under requestCode, with RESULT_SCOUNT
	 * holding the signed-up count.
	 */
	public static void launcherForResult(Activity mContext, String id, int count, int requestCode) {
		Intent launcher = new Intent(mContext, ForumHDSignUpActivity.class);
		launcher.putExtra(KEY_ITEM, count);
		launcher.putExtra(KEY_ID, id);
		mContext.startActivityForResult(launcher, requestCode);
	}

}
