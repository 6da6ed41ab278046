/*
 * Fills the subcategory grid inside each top-level category row with plain title cells, one per
 * UsedSecondSortEntity.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.used.UsedSecondSortEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class UsedSecondSortAdapter extends BaseAdapter {

	private Context context;
	private List<UsedSecondSortEntity> items;

	public UsedSecondSortAdapter(Context context, List<UsedSecondSortEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null sub list gives an empty grid rather than an error, and getItem then returns null.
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
			// Cells are inflated without a parent and reused when the grid passes one back. Only
			// the title is rebound.
			convertView = LayoutInflater.from(context).inflate(R.layout.csl_used_sort_grid_item, null);
		}
		TextView title = (TextView) ViewUtils.findView(convertView, R.id.used_sort_grid_item_title);
		UsedSecondSortEntity entity = items.get(position);
		title.setText(entity.getTitle());
		return convertView;
	}

}
