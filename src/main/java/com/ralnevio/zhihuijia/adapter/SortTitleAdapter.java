/*
 * Lists category titles in a simple text list, reusing a passed-in row view and setting only its
 * name text on each bind.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class SortTitleAdapter extends BaseAdapter {

	private Context context;
	private List<AppUsedSortEntity> items;
	private LayoutInflater inflater;

	public SortTitleAdapter(Context context, List<AppUsedSortEntity> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, and getItem then returns null for any position, so nothing
		// fails before data arrives.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it changes when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_house_village_list_item,
					parent, false);
		}
		TextView name = (TextView) ViewUtils.findView(convertView,
				R.id.house_village_list_item_name);

		AppUsedSortEntity entity = items.get(position);
		name.setText(entity.getTitle());
		return convertView;
	}

}
