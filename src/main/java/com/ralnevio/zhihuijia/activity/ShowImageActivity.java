/*
 * Shows image URLs full-screen in a swipeable pager, starting at the page given in IMAGE_POSITION.
 * mPosition follows the selected page and is saved and restored across recreation. The save button
 * writes the current page's image into an images folder on external storage. onDestroy clears the
 * loader cache and ImageCacheUtil entry for each URL, empties every pager child's image views and
 * recycles the default bitmap.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.image.ImageCacheUtil;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.view.imageviewpager.indicator.HackyViewPager;
import com.ralnevio.zhihuijia.view.imageviewpager.indicator.PageIndicator;

import java.io.File;

/**
 * 查看图片界面
 *
 */
public class ShowImageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	@BindView(id = R.id.pager)
	private HackyViewPager pager;

	@BindView(id = R.id.indicator)
	private PageIndicator mIndicator;

	@BindView(click = true, id = R.id.show_cacel_img)
	private ImageView mCacelImg;

	public static final String IMAGEURLS = "imageUrls";
	public static final String IMAGE_POSITION = "image_position";

	private static final String STATE_POSITION = "STATE_POSITION";

	private String[] mImageUrls;
	private int mPosition;

	@BindView(id = R.id.save_picture_btn, click = true)
	private TextView savePictureBtn;
	ImageLoader mImageLoader = new ImageLoader();
	Bitmap defaultLoadBitmap;

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = this.getIntent().getExtras();
		// The extras and the IMAGEURLS array must be present, because onDestroy and the save
		// button index into mImageUrls without checks.
		mImageUrls = bundle.getStringArray(IMAGEURLS);
		mPosition = bundle.getInt(IMAGE_POSITION, 0);
		defaultLoadBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.cs_pub_default_pic);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		pager.setAdapter(new ImagePagerAdapter(this, mImageUrls, this));
		pager.setOnPageChangeListener(this);
		// The starting page is set before the indicator is attached.
		pager.setCurrentItem(mPosition);
		mIndicator.setViewPager(pager);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps mPosition in step with the visible page, so the save button saves the image the
		// user is looking at.
		this.mPosition = position;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the page saved by onSaveInstanceState and moves the pager back to it.
		if (savedInstanceState != null) {
			mPosition = savedInstanceState.getInt(STATE_POSITION);
			pager.setCurrentItem(mPosition);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.show_cacel_img:
			finish();
			System.gc();
			break;

		case R.id.save_picture_btn:
			// Builds a timestamped path, for example <external
			// storage>/com.ralnevio.zhihuijia/images/<millis>.jpg, so repeated saves do not
			// overwrite each other.
			String saveImgPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "com.ralnevio.zhihuijia/images"
					+ File.separator
					+ System.currentTimeMillis() + ".jpg";
			mImageLoader.saveImage(mContext, mImageUrls[mPosition], saveImgPath);
			break;
		}
	}

	private boolean isdestory;

	@Override
	protected void onDestroy() {
		isdestory = true;
		for (int i = 0; i < mImageUrls.length; i++) {
			mImageLoader.clearCache(mImageUrls[i]);
		}
		// Clears the photo and default_img bitmaps of every live pager page and tags each photo
		// view with R.id.imgview_cancel set to true.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View view = pager.getChildAt(i);
			ImageView photoView = (ImageView) view.findViewById(R.id.image);
			photoView.setImageBitmap(null);
			photoView.setTag(R.id.imgview_cancel, true);
			ImageView progressView = (ImageView) view
					.findViewById(R.id.default_img);
			progressView.setImageBitmap(null);
		}
		// Recycled only once; the isRecycled check and the null assignment guard against a second
		// recycle.
		if (defaultLoadBitmap != null && !defaultLoadBitmap.isRecycled()) {
			defaultLoadBitmap.recycle();
			defaultLoadBitmap = null;
		}
		for (int i = 0; i < mImageUrls.length; i++) {
			ImageCacheUtil.instance.remove(mImageUrls[i]);
		}
		System.gc();
		// The parent's onDestroy runs last, after all image cleanup.
		super.onDestroy();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_show_image);
	}
}
