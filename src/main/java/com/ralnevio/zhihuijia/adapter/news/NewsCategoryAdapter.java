/*
 * Lists news category titles, one text view per row. getCount and getItem treat a null category
 * list as empty. setSelectedPosition stores an index and calls notifyDataSetChanged, which redraws
 * the list.
 */
package com.ralnevio.zhihuijia.adapter.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppNewsCategotyEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * @Description: 资讯新闻分类适配器
 */

public class NewsCategoryAdapter extends BaseAdapter {
	private List<AppNewsCategotyEntity> categories;// 新闻分类资源
	/**
	 * Starts from the currentEnableTab passed to the constructor.
	 */
	private int selectedPosition; 
	private Context context;

	public NewsCategoryAdapter(Context context,
			List<AppNewsCategotyEntity> categories,
			int currentEnableTab) {
		this.context = context;
		this.categories = categories;
		this.selectedPosition = currentEnableTab;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.categories == null ? 0 : this.categories.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns null instead of throwing.
		return this.categories == null ? null : this.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation happens only when the list passes no reusable view; reused rows keep their
			// earlier layout.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.csl_item_news_type, null);
		}
		// No holder is kept, so the title view is looked up again on every bind.
		TextView title = ViewUtils.findView(convertView, R.id.type_title);
		// Here the list must not be null, because categories.get is called directly.
		title.setText(categories.get(position).getTitle());

		return convertView;
	}
}
