/*
 * Lists CommonPopItem titles in common_sellist_pop_item rows. Each row's check box shows the
 * item's drawable and checked state when one is given. A null list counts as zero rows.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.CommonPopItem;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class CommonPopAdapter extends BaseAdapter {
	private Context context;
	private List<CommonPopItem> items;
	private LayoutInflater inflater;

	public CommonPopAdapter(Context context, List<CommonPopItem> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonPopItem item = items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_sellist_pop_item, parent, false);
		}
		TextView itemName = ViewUtils.findView(convertView, R.id.common_sellist_pop_item_name);
		CheckBox imgView = ViewUtils.findView(convertView, R.id.common_sellist_pop_item_imgcheck);
		// A drawable id above 0 shows the check box with that background and the item's checked
		// state. Zero or less hides it and clears the background, so a reused row keeps no earlier
		// image.
		if (item.getImgResourId() > 0) {
			imgView.setVisibility(View.VISIBLE);
			imgView.setBackgroundResource(item.getImgResourId());
			imgView.setChecked(item.ischeck());
		} else {
			imgView.setVisibility(View.GONE);
			imgView.setBackgroundDrawable(null);
		}
		itemName.setText(item.getTitle());
		return convertView;
	}

}
