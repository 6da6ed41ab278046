/*
 * Lists fixed text options and marks one of them by index. The matching row shows its icon and
 * yellow_fe text, and the others hide the icon and use gray_8d. setSelectedIndex replaces the
 * index and calls notifyDataSetChanged so that visible rows are rebound with the new mark. Row
 * views are inflated once and their children are cached in a ConditionHolder kept in the view tag.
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

public class ConditionAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] items;
	/**
	 * Any value outside 0 to items.length - 1, such as -1, marks no row.
	 */
	private int selectedIndex = -1;

	public ConditionAdapter(Context context, String[] items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the option text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionHolder holder;
		if (convertView == null) {
			holder = new ConditionHolder();
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);

			holder.titleView = (TextView) convertView.findViewById(R.id.item_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(holder);
		} else {
			holder = (ConditionHolder) convertView.getTag();
		}
		holder.titleView.setText(items[position]);
		if (selectedIndex == position) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
		return convertView;
	}

}
