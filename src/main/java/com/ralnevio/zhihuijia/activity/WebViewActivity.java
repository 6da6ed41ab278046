/*
 * Opens a URL passed in the intent in a WebView with JavaScript, DOM storage and zoom on and
 * caching off, under a title bar showing the passed name. A progress dialog appears at start and
 * is removed at the first progress callback, which also hides the number progress bar. When the
 * share flag is set, a share icon appears in the title bar. shareApp shares the link with the
 * app's name and logo from the home result, plus a login-dependent parameter added by PageUrls.
 * Back steps through the page history before closing.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.home.AppAboutEntity;
import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.numberprogressbar.NumberProgressBar;
import com.ralnevio.zhihuijia.view.numberprogressbar.ProgressChangeListener;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

/**
 * Description: webview显示链接的界面
 */
public class WebViewActivity extends BaseActivity implements
		ProgressChangeListener {

	@BindView(id = R.id.public_title_bar)
	private RelativeLayout mTitleLay;

	@BindView(id = R.id.wv_webview)
	private WebView mWebView;

	@BindView(id = R.id.webview_progressbar)
	NumberProgressBar mProgressBar;

	@BindView(id = R.id.empty_view)
	EmptyLayout mEmptyView;

	public static final String INTENT_KEY = "uri_key";

	public static final String INTENT_NAME = "name";

	public static final String INTENT_SHAREFLAG = "shareflag";

	private String mUri;

	private String name;

	private boolean shareFlag = false;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_web_view);
	}

	@Override
	public void initData() {
		super.initData();
		// getExtras() must be non-null, so callers have to supply at least one extra; the share
		// flag defaults to false.
		mUri = getIntent().getExtras().getString(INTENT_KEY);
		name = getIntent().getExtras().getString(INTENT_NAME);
		shareFlag = getIntent().getExtras().getBoolean(INTENT_SHAREFLAG, false);
	}

	@Override
	public void initWidget() {
		super.initWidget();

		initTitleBar();
		initWebView();

		if (!NetworkUtils.isNetworkConnected(mContext))
			mEmptyView.setErrorType(1);

		showProgressDialog();
	}

	private void initTitleBar() {
		TitleBarBuilder builder = TitleBarFactory
				.createTitleBarWithLayout(mActivity, mTitleLay, name);
		// Without the share flag the builder is left as the factory made it, and apply() is not
		// called.
		if (shareFlag) {
			builder.setRightClickable(true).setRightVisible(true)
					.setRightImageRes(R.drawable.cs_share_gray_icon);
			builder.setRightListener(new WebViewShareClickListener(this));
			builder.apply();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings settings = mWebView.getSettings();
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Wide viewport together with overview mode scales the page to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes every load go to the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);

		mWebView.requestFocusFromTouch();
		mWebView.loadUrl(mUri);
		mWebView.setWebViewClient(new WebViewClientHandler(this));
		mWebView.setWebChromeClient(new WebViewChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When there is history, back goes to the previous page and the event is consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no history, the activity finishes and the event still goes on to the base
			// handler.
			finish();
			System.gc();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	final void shareApp() {

		// getHomeResult() must be non-null here; nothing is shared when the about entry is
		// missing.
		AppAboutEntity mAboutEntity = BaseApplication.getInstance()
				.getHomeResult().getAbout();
		if (mAboutEntity != null) {
			LoginBean mLoginBean = (LoginBean) mUserPreference
					.getObject("APP_USER_KEY");
			// The login bean is null when no user is stored. The URL passed is mUri with whatever
			// PageUrls.appendScodeForLogin adds for that bean.
			ShareManager.getInstance().shareLink(this, mAboutEntity.name, name,
					mAboutEntity.logoImageUrl, 0, "", "",
					PageUrls.appendScodeForLogin(mUri, mLoginBean));
		}
	}

	@Override
	public void onProgressChange(int cur, int max) {
		// Runs on every progress callback regardless of cur and max, so the first callback ends
		// the loading display.
		cancelProgressDialog();
		mProgressBar.setProgress(0);
		mProgressBar.setVisibility(View.GONE);
	}

}
