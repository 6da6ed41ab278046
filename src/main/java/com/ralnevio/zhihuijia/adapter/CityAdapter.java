/*
 * Shows CityBean entries by full name in csl_citys_listview_item rows and hides each row's image.
 * A null list counts as zero rows.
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
import com.ralnevio.zhihuijia.data.CityBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<CityBean> cities;
	private LayoutInflater inflater;

	public CityAdapter(Context context, List<CityBean> cities) {
		this.context = context;
		this.cities = cities;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView and getItem are never asked for a position.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout is inflated against the parent with attachToRoot false: the layout params
			// come from the list, and the list attaches the row itself.
			convertView = inflater.inflate(R.layout.csl_citys_listview_item, parent, false);
		}

		// No holder is kept, so both views are looked up again on every bind.
		TextView itemName = ViewUtils.findView(convertView, R.id.tv_my_listview_item);
		ImageView imgView = ViewUtils.findView(convertView, R.id.imv_my_listview_item);
		// The image is hidden on every bind, including reused rows.
		imgView.setVisibility(View.GONE);
		itemName.setText(cities.get(position).getFullName());
		return convertView;
	}

}
