/*
 * Applies a price range chosen in the popup. It closes the popup, records the position and sets
 * the label. It copies the entry's max and min rent into maxPrice and minPrice, then reloads from
 * page 0.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.house.HouseRentEntity;

class UsedPriceFilterClickListener implements AdapterView.OnItemClickListener {

	final UsedListActivity activity;

	UsedPriceFilterClickListener(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.myPopupWindow.dismiss();
		activity.pricePos = position;
		// Position 0 shows the default price label from resources. Its bounds are still read from
		// priceList, so entry 0 supplies the bounds for that choice.
		if(position == 0){
			activity.used_sort_price_tv.setText(activity.getString(R.string.used_list_price));
		}else{
			activity.used_sort_price_tv.setText(((HouseRentEntity) activity.priceList.get(position)).getTitle());
		}
		activity.maxPrice = ((HouseRentEntity) activity.priceList.get(position)).getMaxRent();
		activity.minPrice = ((HouseRentEntity) activity.priceList.get(position)).getMinRent();
		activity.page = 0;
		activity.showProgressDialog();
		activity.getUsedListData();
	}
	
}
