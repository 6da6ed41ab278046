/*
 * Lists AMap search results. Each PoiItem's title and snippet fill a two-line row, and a passed-in
 * row view is reused when there is one.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

	private Context context;

	private List<PoiItem> poiItems;
	private LayoutInflater inflater;

	public PoiAdapter(Context context, List<PoiItem> poiItems) {
		this.context = context;
		this.poiItems = poiItems;

		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not called for it.
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PoiItem item = poiItems.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_pois_listview_item, parent, false);
		}

		// Views are looked up on each call because no holder is cached in the row's tag.
		TextView poiName = ViewUtils.findView(convertView, R.id.poi_name);
		TextView poiAdd = ViewUtils.findView(convertView, R.id.poi_address);

		poiName.setText(item.getTitle());
		poiAdd.setText(item.getSnippet());

		return convertView;
	}
}
