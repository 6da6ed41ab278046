/*
 * Shows a list of image paths as pager fragments, starting at KEY_POSITION, with a "current/total"
 * title. initData wraps each path in a SelpicImageItem that starts out selected. In edit mode,
 * pages can clear or set selections through setEdit. Back calls close, which returns the
 * still-selected paths under KEY_RETURN_IMGLIST with RESULT_OK. PagePageChangeListener and the
 * pages reach this activity through its public methods.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ImgPagerAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.forum.SelpicImageItem;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesActivity extends BaseActivity {

	public static final String KEY_IMGLIST = "imgurllist";
	public static final String KEY_POSITION = "position";
	public static final String KEY_EDIT = "edit";
	public static final String KEY_RETURN_IMGLIST = "returnimgurllist";
	@BindView(id = R.id.showimgs_viewpager)
	private ViewPager mViewPager;
	private List<String> myurlList;
	List<SelpicImageItem> urlList;
	private int position = 0;
	private boolean isUse = true;
	private boolean isedit;
	@BindView(id = R.id.showimg_title)
	TextView title;
	private ImgPagerAdapter mAdapter;

	private void init() {
		// The title shows the page number counted from 1; for example, position 0 of five images
		// shows "1/5".
		title.setText(position + 1 + "/" + urlList.size());
		mAdapter = new ImgPagerAdapter(getSupportFragmentManager(), urlList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(position);
		mViewPager.setOnPageChangeListener(new PagePageChangeListener(this));
	}

	public void close() {
		// Outside edit mode no result is set, so the caller gets the default result.
		if (isedit) {
			ArrayList<String> returnimgurllist = new ArrayList<String>();
			for (int i = 0; i < urlList.size(); i++) {
				SelpicImageItem imageItem = urlList.get(i);
				if (imageItem.isSelected) {
					returnimgurllist.add(imageItem.imagePath);
				}
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra(KEY_RETURN_IMGLIST, returnimgurllist);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * Reading the position also clears isUse, so isUse() returns false after the first call to
	 * getPosition.
	 */
	public int getPosition() {
		setUse(false);
		return position;
	}

	@Override
	public void initData() {
		myurlList = this.getIntent().getStringArrayListExtra(KEY_IMGLIST);
		position = this.getIntent().getIntExtra(KEY_POSITION, 0);
		isedit = this.getIntent().getBooleanExtra(KEY_EDIT, false);
		urlList = new ArrayList<SelpicImageItem>();
		// Every path starts out selected, so closing in edit mode without changes returns the full
		// list.
		if (!StringUtils.isEmpty(myurlList)) {
			for (int i = 0; i < myurlList.size(); i++) {
				SelpicImageItem imageItem = new SelpicImageItem();
				imageItem.imagePath = myurlList.get(i);
				imageItem.isSelected = true;
				imageItem.isedit = isedit;
				urlList.add(imageItem);
			}
		}
	}

	@Override
	public void initWidget() {
		init();
	}

	public boolean isUse() {
		return isUse;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back is consumed here so that close can set the edit result before the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * position indexes urlList, so it must be between zero and the list size.
	 */
	public void setEdit(boolean isSelected, int position) {
		SelpicImageItem imageItem = urlList.get(position);
		imageItem.isSelected = isSelected;
	}

	public void setPosition(final int position) {
		this.position = position;
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.showimgs);
	}

	public void setUse(final boolean isUse) {
		this.isUse = isUse;
	}

}
