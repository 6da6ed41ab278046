/*
 * Shows three guide images in a swipeable pager with a circle indicator. The go button leads to
 * MainActivity only when the pager is on the last page. Leaving stores a per-channel flag marking
 * the first open as done, passes on the push and origin extras, and finishes this screen. Page
 * changes go to GuidePageChangeListener.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.view.imageviewpager.indicator.CirclePageIndicator;
import com.ralnevio.zhihuijia.view.imageviewpager.indicator.HackyViewPager;

public class UserGuideActivity extends BaseActivity {
	@BindView(id = R.id.pager)
	private HackyViewPager pager;
	@BindView(id = R.id.indicator)
	private CirclePageIndicator mIndicator;

	final int[] resoursImage = { R.drawable.page_1, R.drawable.page_2,
			R.drawable.page_3 };

	@BindView(id = R.id.splash_btn_go, click = true)
	private Button mBtnGo;

	/**
	 * When the go button is tapped, this is compared with resoursImage.length - 1, which is 2 for
	 * three images. It is package-visible and is not changed anywhere in this class.
	 */
	int selposition;

	private UserGuidePagerAdapter adapter;

	@Override
	public void setRootView() {
		setContentView(R.layout.app_activity_user_guide);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		adapter = new UserGuidePagerAdapter(this, this);
		pager.setAdapter(adapter);

		pager.setCurrentItem(0);
		mIndicator.setViewPager(pager);

		mIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps held by the pager adapter are recycled after the base teardown.
		adapter.recycleBitmaps();
	}

	private void jumpToMain() {
		Intent intent = new Intent();
		// Both extras are passed through unchanged; "from" falls back to 0 when absent.
		intent.putExtra("INTENT_JPUSH_EXTRA_KEY", getIntent().getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
		intent.putExtra("from", getIntent().getIntExtra("from", 0));
		intent.setClass(mActivity, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// 仅在最后一页时进入主界面
		if (selposition == resoursImage.length - 1) {
			String channel = BaseApplication.getInstance().getChannel();
			// The key is the channel name plus "_first_open", so each channel keeps its own flag.
			mSplashPreference.put(channel + "_first_open",
					false);
			jumpToMain();
		}
	}

}
