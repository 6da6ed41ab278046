/*
 * List adapter for a house's equipment, showing each item's name and picture and drawing items
 * whose flag is "0" in grey with the del line view shown. getItem goes through getEquipment, which
 * guards only against a null list.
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
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.house.HouseEquipmentBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class HouseEquipmentAdapter extends BaseAdapter {

	private List<HouseEquipmentBean> equipments;
	private Context context;
	private ImageLoader imageLoader = new ImageLoader();

	public HouseEquipmentAdapter(Context context, List<HouseEquipmentBean> equipments) {
		super();
		this.context = context;
		this.equipments = equipments;
	}
	
	public HouseEquipmentBean getEquipment(int position){
		return equipments == null ? null : equipments.get(position);
	}

	@Override
	public int getCount() {
		// The list must not be null here; the result is just its size.
		return equipments.size() == 0 ? 0 : equipments.size();
	}

	@Override
	public Object getItem(int position) {
		return getEquipment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The row is reused when given and its three views looked up again, so both flag branches
		// reset color and line visibility for recycled rows.
		HouseEquipmentBean equipment = equipments.get(position);
		if (view == null)
			view = LayoutInflater.from(context).inflate(
                    R.layout.csl_house_feature_list_item, null);
		TextView nameText = (TextView) ViewUtils.findView(view,
				R.id.house_feature_item_name);
		ImageView imgImage = (ImageView) ViewUtils.findView(view,
				R.id.house_feature_item_img);

		View delLine = ViewUtils.findView(view,
                R.id.house_feature_del_line);

		nameText.setText(equipment.getName());
		imageLoader.display(imgImage, equipment.getPicture());
		// The flag must be non-null; "0" gives gray_91 text with the line shown, any other value
		// gives gray_61 with the line gone.
		if(equipment.getFlag().equals("0")){
			nameText.setTextColor(context.getResources().getColor(
                    R.color.gray_91));
			delLine.setVisibility(View.VISIBLE);
		}else{
			nameText.setTextColor(context.getResources().getColor(
                    R.color.gray_61));
			delLine.setVisibility(View.GONE);
		}
		
		return view;
	}

}
