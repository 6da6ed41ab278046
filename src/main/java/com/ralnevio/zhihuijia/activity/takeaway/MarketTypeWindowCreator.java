/*
 * Runnable that builds a ShopInfoPopup from the activity's shopBean and mAppcation and stores it
 * in mMarketTypeWindow, where MarketTypeWindowClickListener later toggles it.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.view.popup.ShopInfoPopup;

class MarketTypeWindowCreator implements Runnable
{
    final SupermarketMainActivity activity;

    MarketTypeWindowCreator(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.mMarketTypeWindow = new ShopInfoPopup(activity, activity.shopBean, activity.mAppcation);
    }
}
