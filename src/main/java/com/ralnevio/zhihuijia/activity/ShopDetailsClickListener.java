/*
 * On click, opens FindShopsDetailsActivity for the product's shop via shop_id; until the product
 * details load, mProdShopDetailsEntity is null and the click does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.View;

class ShopDetailsClickListener implements View.OnClickListener {

    final ProdDetailsActivity activity;

    ShopDetailsClickListener(ProdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mProdShopDetailsEntity != null) {
            Bundle data = new Bundle();
            data.putString("shop_id", activity.mProdShopDetailsEntity.getShopid());
            activity.showActivity(activity.mActivity, FindShopsDetailsActivity.class, data);
        }
    }
}
