/*
 * Add button handler for one product row: adds the bound product to the cart unless isoverwithshop
 * returns true.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

class ProductAddClickListener implements View.OnClickListener {

	final TakeAwayShopMenuFragment fragment;

	final TakeawayShopProdBean prodBean;

	ProductAddClickListener(TakeAwayShopMenuFragment fragment,TakeawayShopProdBean prodBean){
		this.fragment = fragment;
		this.prodBean = prodBean;
	}

	//商品的添加按钮的点击事件处理
	@Override
	public void onClick(View view) {
		if (!fragment.isoverwithshop()) {
			// prodBean is fixed when the listener is created, one listener per product.
			fragment.addToShopcart(prodBean, null);
		}
	}
}
