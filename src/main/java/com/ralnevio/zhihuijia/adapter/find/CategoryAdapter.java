/*
 * Binds a list of shop categories to list rows and marks the one whose id matches a selection
 * string that is fixed at construction. getView inflates a row only when no recycled view is
 * given, caches its two child views in a CategoryHolder stored as the view tag, and reads that
 * holder back on reuse instead of searching again. Each bind sets the title, then either shows the
 * icon with yellow_fe text or hides it with gray_8d text.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppShopCategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<AppShopCategoryEntity> categories;
	/**
	 * Compared as text against each category id; it must not be null because equals is called on
	 * it.
	 */
	private String selectedId;

	public CategoryAdapter(Context context, List<AppShopCategoryEntity> categories, String selectedId) {
		this.context = context;
		this.categories = categories;
		this.selectedId = selectedId;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			holder = new CategoryHolder();
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);

			holder.titleView = (TextView) convertView.findViewById(R.id.item_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		holder.titleView.setText(categories.get(position).getTitle());
		// Concatenating with "" turns whatever getId returns into a string, so id 12 matches a
		// selectedId of "12".
		if (selectedId.equals("" + categories.get(position).getId())) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		} else {
			// The non-matching branch resets both icon and colour, so a recycled row that was
			// marked before is cleared.
			holder.iconView.setVisibility(View.GONE);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
		return convertView;
	}

}
