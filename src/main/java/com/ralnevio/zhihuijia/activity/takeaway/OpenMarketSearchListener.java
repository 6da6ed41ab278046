/*
 * On a left title-bar click, opens the supermarket search screen and hands it the current shop.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.utils.IntentUtils;
import com.ralnevio.zhihuijia.view.titlebar.LeftClickCallback;

class OpenMarketSearchListener implements LeftClickCallback
{
    final SupermarketMainActivity activity;

    OpenMarketSearchListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj)
    {
        Bundle bundle = new Bundle();
        // The whole shopBean goes under the key "market_id", not just an id, so the search screen
        // must read that key back as the serialized shop object.
        bundle.putSerializable("market_id", activity.shopBean);
        IntentUtils.startActivityWithExtras(activity, SupermarketSearchActivity.class, bundle);
    }
}
