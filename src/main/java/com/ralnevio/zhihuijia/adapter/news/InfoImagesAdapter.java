/*
 * Pages through a list of image strings, one InfoImagesItemFragment per page, passing each string
 * in the fragment's arguments under "image_value". FragmentStatePagerAdapter may destroy pages
 * that leave the screen and call getItem again when they return, so each call builds a new
 * fragment. The getItemPosition, destroyItem and instantiateItem overrides only call the
 * superclass.
 */
package com.ralnevio.zhihuijia.adapter.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.activity.fragment.InfoImagesItemFragment;

import java.util.List;

/**
 * @Description: 资讯图片适配器
 */

public class InfoImagesAdapter extends FragmentStatePagerAdapter {
	private List<String> imagesList;

	public InfoImagesAdapter(FragmentManager fm, List<String> imagesList) {
		super(fm);
		this.imagesList = imagesList;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of failing.
		return imagesList == null ? 0 : imagesList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public Fragment getItem(int position) {
		// Passing the value through arguments lets the fragment read it again after the pager
		// restores it.
		Fragment fragment = new InfoImagesItemFragment();
		Bundle b = new Bundle();
		b.putString("image_value", imagesList.get(position));
		fragment.setArguments(b);
		return fragment;
	}
}
