/*
 * Runs when the user confirms deleting a row of CollectShopFragment: it stores the row position on
 * the fragment and starts the delete with that row's shopid and position.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.find.FindMerchantBean;

class ShopDeleteConfirmListener implements ConfirmCallback {

    final ShopLongClickListener parentListener;
    final int position;

    ShopDeleteConfirmListener(ShopLongClickListener parent, int pos) {
        parentListener = parent;
        position = pos;
    }

    @Override
    public void onConfirm() {
        // The position captured at long-press time is used as is, so mDataList must not shift
        // between the press and the confirm.
        parentListener.shopFragment.mCurrentDeletePos = position;
        parentListener.shopFragment.deteteDataInfoThread(((FindMerchantBean) parentListener.shopFragment.mDataList
                .get(position)).shopid, position);
    }
}
