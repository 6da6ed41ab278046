/*
 * On a right title-bar click, shows or hides the activity's market-type popup, anchored to the
 * title bar layout.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class MarketTypeWindowClickListener implements RightClickCallback
{
    final SupermarketMainActivity activity;

    MarketTypeWindowClickListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj)
    {
        // mMarketTypeWindow stays null until MarketTypeWindowCreator has run, so clicks before
        // then do nothing.
        if(activity.mMarketTypeWindow != null)
        {
            activity.mMarketTypeWindow.togglePopup(activity.mTitleBarLayout);
        }
    }
}
