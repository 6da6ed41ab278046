/*
 * On click, shows a call confirmation dialog for the shop's phone, and ShopPhoneCallCallback
 * places the call on confirm; an empty phone string shows no dialog.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.utils.DialogUtils;

class ShopPhoneClickListener implements View.OnClickListener {

    final ProdDetailsActivity activity;

    ShopPhoneClickListener(ProdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mProdShopDetailsEntity.getPhone().isEmpty()) {
            DialogUtils.createPhoneCallDialog(activity.mContext,
                    activity.mProdShopDetailsEntity.getPhone(),
                    new ShopPhoneCallCallback(this));
        }
    }
}
