/*
 * Ties a CompoundButton's checked state to activity.buyShopInfo. Checked makes it visible, and
 * unchecked sets it GONE so it takes no layout space.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;
import android.widget.CompoundButton;

class OneShoppingOrderPayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OneShoppingOrderPayActivity activity;

    OneShoppingOrderPayCheckedListener(OneShoppingOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.buyShopInfo.setVisibility(View.VISIBLE);
        } else {
            activity.buyShopInfo.setVisibility(View.GONE);
        }
    }
}
