/*
 * Shows top-level categories, each row with an icon, a title and a nested grid of its
 * subcategories. Views are looked up once per inflated row and cached in a SortGridHolder kept in
 * the row's tag. Every bind builds a fresh UsedSecondSortAdapter over the entity's sub list and a
 * click listener tied to that entity.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppUsedSortEntity;

import java.util.List;

public class SortListAdapter extends BaseAdapter {

	Context context;
	private List<AppUsedSortEntity> items;
	private ImageLoader imageLoader;

	public SortListAdapter(Context context, List<AppUsedSortEntity> items) {
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// Null items count as an empty list.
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
		AppUsedSortEntity entity = items.get(position);
		SortGridHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.csl_used_sort_list_item, null);
			holder = new SortGridHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.used_sort_list_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.used_sort_list_title);
			holder.gridView = (GridView) convertView.findViewById(R.id.used_sort_list_gridview);
			convertView.setTag(holder);
		} else {
			holder = (SortGridHolder) convertView.getTag();
		}
		
		// A new grid adapter is made on every bind, because a recycled row's grid must show the
		// new entity's subcategories. The click listener is replaced for the same reason.
		UsedSecondSortAdapter adapter = new UsedSecondSortAdapter(context, entity.getSub());

		imageLoader.display(holder.iconView, entity.getPic());
		holder.titleView.setText(entity.getTitle());
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new UsedSortItemClickListener(this, entity));
		return convertView;
	}
}
