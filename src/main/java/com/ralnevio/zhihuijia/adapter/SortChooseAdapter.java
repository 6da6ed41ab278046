/*
 * List adapter for choosing a forum category, showing each title with a pressed background on the
 * chosen row and the default background on the rest. The first row is chosen until
 * setSelectedIndex moves the choice.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class SortChooseAdapter extends BaseAdapter {
	private int selectedIndex;
	private List<AppForumCategoryEntity> categories;
	private Context context;

	public SortChooseAdapter(Context context, List<AppForumCategoryEntity> categories) {
		super();
		selectedIndex = 0;
		this.context = context;
		this.categories = categories;
	}
	
	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the backgrounds to
	 * change.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.csl_forum_publish_choose_sort_item, null);
		}
		TextView titleText = (TextView) ViewUtils.findView(view,
				R.id.forum_publish_sort_item_tv);

		// Both backgrounds are set explicitly so a recycled row drops a highlight from its earlier
		// position.
		if (selectedIndex == position) {
			titleText.setBackgroundResource(R.drawable.cs_forum_public_sort_pressed);
		} else {
			titleText.setBackgroundResource(R.drawable.cs_forum_public_sort_default);
		}
		titleText.setText(categories.get(position).getTitle());
		return view;
	}

}
