/*
 * Click handler that closes the activity's menu popup; mMenuWindow must be non-null at click time,
 * since it is dismissed without a check.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

class MenuDismissListener implements View.OnClickListener
{
    final SupermarketMainActivity activity;

    MenuDismissListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mMenuWindow.dismiss();
    }
}
