/*
 * Fills a house list row from a HouseListItemBean: title, address, a type line, price and image,
 * with the row layout and view lookup handled by BaseListAdapter. The type line is either room
 * count and area or a rental type name, chosen by AppConfig.shareId.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;

import java.util.Collection;

/**
 * 房源列表
 * 
 */
public class HouseListAdapter extends BaseListAdapter<HouseListItemBean> {

	private ImageLoader imageLoader = new ImageLoader();
	
	private String[] rentalTypes;

	public HouseListAdapter(AbsListView listView,
			Collection<HouseListItemBean> items) {
		super(listView, items, R.layout.csl_house_info_list_item);
		// Rental type names are loaded once from the bbg_rentaltype array; entry 0 of the array is
		// shown for room value 1.
		rentalTypes = context.getResources().getStringArray(R.array.bbg_rentaltype);
	}

	@Override
	public void convert(ListViewHolder helper, HouseListItemBean item, boolean update) {
		ImageView imgImage = (ImageView) helper.getView(R.id.house_item_img);
		TextView titleText = (TextView) helper.getView(R.id.house_item_title);
		TextView addText = (TextView) helper.getView(R.id.house_item_address);
		TextView typeText = (TextView) helper.getView(R.id.house_item_type);
		TextView priceText = (TextView) helper.getView(R.id.house_item_price);

		titleText.setText(item.getTitle());
		addText.setText(item.getAddress());
		if(AppConfig.shareId != 61){
			typeText.setText(item.getRoom() + "室-"
                    + item.getHousing_area() + "平米");

		}else { // 将数字转化为出租类型
			String rentalType = item.getRoom();
			if(!StringUtils.isEmpty(rentalType)){   //0是全部，从1开始
				// Room is parsed as a 1-based index, so "2" shows rentalTypes[1]; "0", negatives
				// or values past the array give null text, and a non-numeric value throws
				// NumberFormatException. An empty value is shown as is.
				int index = Integer.parseInt(rentalType);
				if(rentalTypes != null && index >0 && rentalTypes.length > index -1){
					rentalType = rentalTypes[index-1];
				}else{
					rentalType = null;
				}
			}
			typeText.setText(rentalType);
		}
		priceText.setText("¥" + item.getRent());
		if (update) imageLoader
				.display(imgImage, item.getImage(), R.drawable.cs_pub_default_pic);
		else
			imageLoader.display(imgImage, item.getImage());
	}

}
