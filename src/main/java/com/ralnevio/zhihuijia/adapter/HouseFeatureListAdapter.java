/*
 * List adapter for house features that shows each feature's title and one of its two pictures, the
 * flag choosing both picture and text color. The title shown can differ from the stored one under
 * a specific AppConfig.shareId.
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
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppHouseEquipmentEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class HouseFeatureListAdapter extends BaseAdapter {

	private List<AppHouseEquipmentEntity> equipments;
	private Context context;
	private ImageLoader imageLoader = new ImageLoader();

	public HouseFeatureListAdapter(Context context, List<AppHouseEquipmentEntity> equipments) {
		super();
		this.context = context;
		this.equipments = equipments;
	}
	
	public AppHouseEquipmentEntity getEquipment(int position){
		return equipments == null ? null : equipments.get(position);
	}

	@Override
	public int getCount() {
		// The list must not be null; the result is its size.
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
		AppHouseEquipmentEntity equipment = equipments.get(position);
		if (view == null)
			view = LayoutInflater.from(context).inflate(
					R.layout.csl_house_feature_list_item, null);
		TextView nameText = (TextView) ViewUtils.findView(view,
				R.id.house_feature_item_name);
		ImageView imgImage = (ImageView) ViewUtils.findView(view,
				R.id.house_feature_item_img);
		String title = equipment.getTitle();
		// Only when AppConfig.shareId is 61 is a title that trims to 地铁 shown as 火车; a null title
		// is passed through unchanged.
		if(AppConfig.shareId == 61 && title != null && "地铁".equals(title.trim())){
			title = "火车";
		}
		nameText.setText(title);
		// A flag of "1" gives gray_40 text and picture1; a null flag or any other value gives
		// gray_91 text and picture0. Both branches set color and image so a recycled row keeps
		// nothing from its last item.
		if(equipment.getFlag() != null && equipment.getFlag().equals("1")){
			nameText.setTextColor(context.getResources().getColor(R.color.gray_40));
			imageLoader.display(imgImage, equipment.getPicture1());
		}else{
			nameText.setTextColor(context.getResources().getColor(R.color.gray_91));
			imageLoader.display(imgImage, equipment.getPicture0());
		}
		
		return view;
	}

}
