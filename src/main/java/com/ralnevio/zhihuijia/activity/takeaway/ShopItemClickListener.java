/*
 * Opens a shop tapped in the main list and picks the target screen by the shop's product count.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final TakeAwayMainActivity activity;

    ShopItemClickListener(TakeAwayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one ahead of outShopBeanList, so list position 1 opens the first
        // shop.
        TakeAwayOutShopBean data = activity.outShopBeanList.get(position - 1);
        Bundle bundle = new Bundle();
        // Up to 500 products opens the shop page under "item_key". More than 500, for example 501,
        // opens the supermarket page under "marekt_data".
        if(data.prod_count<=500) {
            bundle.putSerializable("item_key", data);
            IntentUtils.startActivityWithExtras(activity,
                    TakeAwayShopMainActivity.class, bundle);
        }else{
            bundle.putSerializable("marekt_data", data);
            IntentUtils.startActivityWithExtras(activity,
                    SupermarketMainActivity.class, bundle);
        }
    }
}
