/*
 * Clear-cart handler: zeroes every item count in the popup, empties the shared cart list, clears
 * the main cart and stored entries for this shop, then closes the popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

import java.util.List;

class ClearCartClickListener implements View.OnClickListener {

	final TakeAwayShopMenuFragment fragment;

	final List cartList;

	ClearCartClickListener(TakeAwayShopMenuFragment fragment,List cartList){
		this.fragment = fragment;
		this.cartList = cartList;
	}

	@Override
	public void onClick(View view) {
		// The cast through raw List treats the adapter items as product beans; any other element
		// type throws here.
		for(TakeawayShopProdBean bean:(List<TakeawayShopProdBean>) (List) fragment.popListAdater.getItems()){
			bean.setShopcartCount(0);
		}
		cartList.clear();
		fragment.popListAdater.notifyDataSetChanged();
		fragment.clearMainShopcart();
		fragment.deleteAll(String.valueOf(fragment.shopBean.id));
		fragment.popupWindow.dismiss();
	}
}
