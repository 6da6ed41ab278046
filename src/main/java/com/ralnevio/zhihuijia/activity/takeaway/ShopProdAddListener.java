/*
 * Click listener for one supermarket product row. It adds that product to the cart only while
 * isoverwithshop() returns false, passing null and false.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

class ShopProdAddListener implements View.OnClickListener{
    private TakeawayShopProdBean prodBean;
    final SupermarketMainActivity activity;
    ShopProdAddListener(SupermarketMainActivity activity,TakeawayShopProdBean bean) {
        this.activity = activity;
        prodBean=bean;
    }

    @Override
    public void onClick(View v) {
        if(!activity.isoverwithshop()){
            activity.addToShopcart(prodBean,null,false);
        }

    }
}
