/*
 * When a product type is chosen, marks it selected in the type list adapter and tells the activity
 * to load that type. It then mirrors the selection in the grid popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.listener.ChangeCallback;

class ShopTypeSelectListener implements ChangeCallback
{
    final SupermarketMainActivity activity;

    ShopTypeSelectListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void accept(int position)
    {
        activity.marketShopeTypeAdapter.setSelectedPosition(position);
        activity.setOtherTypeGetInfo(position);

        // The grid popup may be null, so its selection is synced only when it exists.
        if(activity.mMarketTypeGridWindow != null)
        {
            activity.mMarketTypeGridWindow.setSelectedPosition(position);
        }
    }
}
