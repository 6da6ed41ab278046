/*
 * Lists house sort options by name and highlights the one at the position given at construction.
 * That row shows its marker image and yellow text; every other row hides the image and uses gray
 * text. The list can be swapped later, which refreshes the rows, but the highlighted position
 * stays fixed.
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
import com.ralnevio.zhihuijia.data.house.HouseSortEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 选择box适配器
 */
public class HouseSortAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no row is highlighted.
	 */
	private int selectedPosition = -1;
	private List<HouseSortEntity> houseSortList;

	public HouseSortAdapter(Context context, List<HouseSortEntity> houseSortList, int selectedPosition) {
		super();
		this.context = context;
		this.houseSortList = houseSortList;
		this.selectedPosition =selectedPosition;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	public void setHouseSortList(List<HouseSortEntity> houseSortList) {
		this.houseSortList = houseSortList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return houseSortList == null ? 0 : houseSortList.size();
	}

	@Override
	public Object getItem(int position) {
		return houseSortList == null ? null : houseSortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// parent without being added to it.
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		
		TextView itemNameTv = ViewUtils.findView(convertView, R.id.item_name);
		ImageView itemImgIv = ViewUtils.findView(convertView, R.id.item_img);
		itemNameTv.setText(houseSortList.get(position).getName());;
		
		// Both branches set the image visibility and the text color, so a reused row never keeps
		// the highlight of the item it showed before.
		if(selectedPosition == position){
			itemImgIv.setVisibility(View.VISIBLE);
			itemNameTv.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		}else{
			itemImgIv.setVisibility(View.GONE);
			itemNameTv.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
		return convertView;
	}

}
