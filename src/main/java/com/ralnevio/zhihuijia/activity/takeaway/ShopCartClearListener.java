/*
 * Empties the shopping cart for the current shop when clicked, then closes the cart popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

class ShopCartClearListener implements View.OnClickListener
{
    final SupermarketMainActivity activity;

    ShopCartClearListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each product's cart count is reset to zero before the list is cleared, so the bean
        // objects carry no leftover count once removed.
        for(int i = 0; i < activity.shopCartDatas.size(); i++)
        {
            TakeawayShopProdBean spb = activity.shopCartDatas.get(i);
            spb.setShopcartCount(0);
        }
        activity.shopCartDatas.clear();
        activity.cartAdapter.notifyDataSetChanged();
        // After that, the main screen's cart display and the stored cart rows for this shop's id
        // are cleared.
        activity.clearMainShopcart();
        activity.deleteAll(String.valueOf(activity.shopBean.id));
        activity.shopCartWindow.dismiss();
    }
}
