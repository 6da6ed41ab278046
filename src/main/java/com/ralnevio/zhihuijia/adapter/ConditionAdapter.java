/*
 * List adapter for a set of rent conditions that shows each entry's title and marks a single
 * chosen row. The chosen position is fixed at construction and survives setItems, which only swaps
 * the list and refreshes the view.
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
import com.ralnevio.zhihuijia.data.house.HouseRentEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class ConditionAdapter extends BaseAdapter {
	
	private List<HouseRentEntity> items;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Position drawn as chosen; -1 matches no row, so nothing is marked.
	 */
	private int selectedIndex = -1;
	
	

    public ConditionAdapter(Context context, List<HouseRentEntity> items, int index) {
		super();
		this.context = context;
		this.items = items;
		this.selectedIndex = index;
		inflater = LayoutInflater.from(this.context);
	}

	public void setItems(List<HouseRentEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View view, ViewGroup parent) {

		// Rows are reused when a recycled view is given, so the item name and check image are
		// looked up again on each call.
		if(view == null){
			view =  inflater.inflate(
					R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView itemName = (TextView)ViewUtils.findView(view, R.id.item_name);
		ImageView itemImg = (ImageView)ViewUtils.findView(view, R.id.item_img);
		
		itemName.setText(items.get(position).getTitle());
		
		// Both branches set visibility and color because a recycled row may still carry the other
		// state.
		if(selectedIndex == position){
			itemImg.setVisibility(View.VISIBLE);
			itemName.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		}else{
			itemImg.setVisibility(View.GONE);
			itemName.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
			
		return view;
	}

}
