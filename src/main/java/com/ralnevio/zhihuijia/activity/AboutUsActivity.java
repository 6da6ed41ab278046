/*
 * Shows the app's "about" details, taken from the home result held by the application object, and
 * lets the user dial the shown phone number or open the shown website in WebViewActivity. initData
 * fetches the entity. initWidget then builds the title bar, sizes the banner from the screen width
 * and fills the views, in that order, because the logo size is derived from the banner height.
 * Both click actions read the text already on screen, so they do nothing when the entity was
 * missing and the views stayed empty.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class AboutUsActivity extends BaseActivity {
	@BindView(id = R.id.base_icon_iv)
	private ImageView baseIconIv;

	@BindView(id = R.id.about_me_text)
	private TextView mAboutMeText;

	@BindView(id = R.id.about_me_bg)
	private FrameLayout mBaseBgLayout;

	@BindView(id = R.id.about_show_intent)
	private TextView mIntentText;

	@BindView(click = true, id = R.id.rl_intent)
	private RelativeLayout mToIntent;

	@BindView(id = R.id.about_show_phone)
	private TextView mPhoneText;

	@BindView(click = true, id = R.id.rl_callPhone)
	private RelativeLayout mCallPhone;

	@BindView(id = R.id.about_show_company)
	private TextView mCompanyText;

	@BindView(id = R.id.about_show_email)
	private TextView mEmailText;

	/**
	 * Banner width and height in pixels. initParams sets them and initView reuses the height for
	 * the logo size.
	 */
	private int loginWidth, longinHeight;
	private final ImageLoader mImageLoder = new ImageLoader();
	Dialog mCallDialog;
	private AppAboutEntity mAppAboutEntity;

	/**
	 * 拨号
	 */
	private void callPhone(String phoneNum) {
		// The dialog is kept in a field. The listener receives this activity and the number to
		// dial.
		mCallDialog = DialogUtils.createPhoneCallDialog(mContext, phoneNum,
				new AboutUsDialListener(this, phoneNum));
	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		loginWidth = DensityUtils.getScreenWidth(mContext);
		// Keeps the banner at a 740:193 width-to-height ratio with integer division. For example,
		// a screen 1080 px wide gives 1080*193/740 = 281 px.
		longinHeight = loginWidth * 193 / 740;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				loginWidth, longinHeight);
		mBaseBgLayout.setLayoutParams(params);
	}

	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		TitleBarFactory.createAboutUsBar(mActivity);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		if (null != mAppAboutEntity) {
			mCompanyText.setText(mAppAboutEntity.name);
			mPhoneText.setText(mAppAboutEntity.phone);
			mEmailText.setText(mAppAboutEntity.email);
			mIntentText.setText(mAppAboutEntity.officialWebsite);
			mAboutMeText.setText(mAppAboutEntity.description);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					longinHeight * 2 / 3, longinHeight * 2 / 3);
			params.gravity = Gravity.CENTER;
			baseIconIv.setLayoutParams(params);
			mImageLoder.display(baseIconIv, mAppAboutEntity.logoImageUrl);
		}
	}

	@Override
	public void initData() {
		super.initData();
		mAppAboutEntity = mAppcation.getHomeResult().getAbout();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initParams();
		initView();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_about_us);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.rl_callPhone:
			// The number comes from the displayed text after trimming, so an empty or blank field
			// skips the dialog.
			String phoneNum = mPhoneText.getText().toString().trim();
			if (!phoneNum.isEmpty()) {
				callPhone(phoneNum);
			}
			break;
		case R.id.rl_intent:
			String intent = mIntentText.getText().toString().trim();
			if (!intent.isEmpty()) {
				Intent toWeb = new Intent(this, WebViewActivity.class);
				// The trimmed website text is passed as the URI, and the page title comes from a
				// string resource.
				toWeb.putExtra("uri_key", intent);
				toWeb.putExtra("name", getString(R.string.about_website));
				startActivity(toWeb);
			}
			break;
		default:
			break;
		}
	}

}
