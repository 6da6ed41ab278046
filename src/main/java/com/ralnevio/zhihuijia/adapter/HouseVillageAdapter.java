/*
 * Shows house village names, one text row per HouseVillageBean, and reuses a row view when one is
 * passed in.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.house.HouseVillageBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 选择box适配器
 */
public class HouseVillageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<HouseVillageBean> villageList;

	public HouseVillageAdapter(Context context, List<HouseVillageBean> list) {
		super();
		this.context = context;
		this.villageList = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not called for it.
		return villageList == null ? 0 : villageList.size();
	}

	@Override
	public Object getItem(int position) {
		return villageList == null ? null : villageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The parent supplies layout params, while attachToRoot false leaves adding the row to
			// the list itself.
			convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
		}

		// The view is looked up on every call because no holder is kept in the row's tag.
		TextView selectableItemName = ViewUtils.findView(convertView, R.id.house_village_list_item_name);
		selectableItemName.setText(villageList.get(position).getName());

		return convertView;
	}

}
