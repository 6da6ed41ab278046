/*
 * Lists districts by name in a single-column list and marks one chosen row with a visible image
 * and a distinct text color. The chosen index is fixed when the adapter is built.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class DistrictAdapter extends BaseAdapter {
	private Context context;
	private List<AppUsedDistrictEntity> items;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this value. A value of -1, or any index past the end, leaves
	 * every row unmarked.
	 */
	private int selectedPosition = -1;

	public DistrictAdapter(Context context,
			List<AppUsedDistrictEntity> items, int selected) {
		this.context = context;
		this.items = items;
		selectedPosition = selected;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView item_name = (TextView) ViewUtils.findView(convertView, R.id.item_name);
		ImageView item_img = (ImageView) ViewUtils.findView(convertView, R.id.item_img);

		item_name.setText(items.get(position).getName());
		
		// Both branches set visibility and color, because a recycled row may still carry the
		// marking from a row it showed before.
		if(selectedPosition == position){
			item_img.setVisibility(View.VISIBLE);
			item_name.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		}else{
			item_img.setVisibility(View.GONE);
			item_name.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
		return convertView;
	}
}
