/*
 * Fills the full shortcut grid with icons, one cell per shortcut. Each cell is a third of the
 * passed screen width wide and a fifth of the passed screen height tall. As on the home shortcut
 * row, a new badge shows only while the entry's new_flag is 1 and the click counter stored under
 * the shared preference key is still 0. This adapter sets no click handling itself.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.PreferenceHelper;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

import java.util.List;

/**
 * 首页全部平台列表页面适配器
 */
public class MenuMoreAdapter extends BaseAdapter {

	private Context context;

	private List<AppShortcutEntity> shortcutList;

	/** 屏幕宽 */
	private int screenWidth;

	/** 图片加载器 */
	private ImageLoader imageLoader = new ImageLoader();

	/** 屏幕高 */
	private int screenHeight;

	private PreferenceHelper prefs;

	public MenuMoreAdapter(Context context, List<AppShortcutEntity> shortcutList, int screenWidth, int screenHeight) {
		this.context = context;
		this.shortcutList = shortcutList;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		prefs = BaseApplication.getInstance().getPlateformPreference(context);
	}

	@Override
	public int getCount() {
		return this.shortcutList.size();
	}

	@Override
	public Object getItem(int position) {
		return shortcutList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final AppShortcutEntity shortcut = shortcutList.get(position);

		MenuMoreViewHolder holder;
		if (convertView == null) {
			holder = new MenuMoreViewHolder();
			// 创建view
			convertView = LayoutInflater.from(context).inflate(R.layout.csl_activity_menumore_item, null);

			// 初始化页面
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_iv);
			holder.flagIcon = (ImageView) convertView.findViewById(R.id.menu_iv_flag);

			// Example: 1080 x 1920 passed in gives 360 x 384 cells.
			convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 3, screenHeight / 5));
			// 设置图标图标控件的宽高
			int width = (int) ((screenWidth / (float) 3) / (float) 3);
			int height = width * 28 / 57;
			holder.flagIcon.getLayoutParams().width = width;
			holder.flagIcon.getLayoutParams().height = height;

			convertView.setTag(holder);
		} else {
			// A reused view keeps the sizes set when it was first inflated, so only the image and
			// the badge are rebound.
			holder = (MenuMoreViewHolder) convertView.getTag();
		}

		// 图像加载
		imageLoader.display(holder.icon, shortcut.getImageUrl());
		// 查询shortcuts首次出现点击icon
		int isShortClick = prefs.getInt(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 0);
		// 展示首次出现标志
		if (shortcut.getNew_flag() == 1 && isShortClick == 0) {
			// The key format must stay identical to the one AppShortcutClickListener writes, or a
			// click will not hide this badge.
			holder.flagIcon.setVisibility(View.VISIBLE);
		} else {
			holder.flagIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
}
