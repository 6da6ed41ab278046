/*
 * Click handler that only dismisses the activity's shopping-cart popup; shopCartWindow must
 * already exist, as no null check is made.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

class ShopCartDismissListener implements View.OnClickListener
{
    final SupermarketMainActivity activity;

    ShopCartDismissListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.shopCartWindow.dismiss();
    }
}
