/*
 * Lists product categories, each with a name, a head icon loaded by URL and a background that
 * marks the selected category. The selection is a string compared with each entry's id.
 * setSelectedId changes it and calls notifyDataSetChanged so that visible rows rebind with the new
 * background. Row children are looked up once and cached in a ProductTypeHolder in the view tag.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppFindProductCategotyEntity;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites the "-1" default, so a null argument makes getView throw when it
	 * calls equals.
	 */
	private String selectedId = "-1";
	private ImageLoader imageLoader = new ImageLoader();
	private List<AppFindProductCategotyEntity> types;

	public ProductTypeAdapter(Context context, List<AppFindProductCategotyEntity> types, String selectedId) {
		this.context = context;
		this.types = types;
		this.selectedId = selectedId;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductTypeHolder holder = null;
		if (convertView == null) {
			holder = new ProductTypeHolder();
			convertView = inflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
			holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.type_item_parent);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.type_head_1);
			holder.nameText = (TextView) convertView.findViewById(R.id.type_name_1);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.type_arrow_1);
			convertView.setTag(holder);
		} else {
			holder = (ProductTypeHolder) convertView.getTag();
		}
		holder.nameText.setText(types.get(position).title);
		// The matching row gets gray_f0, and every other row is reset to white, which also clears
		// the mark from recycled rows.
		if (selectedId.equals(types.get(position).id)) {
			holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f0));
		} else {
			holder.parentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		}
		// The icon is requested again on every bind, including for recycled rows.
		imageLoader.display(holder.headIcon, types.get(position).pic);
		return convertView;
	}
}
