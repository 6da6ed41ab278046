/*
 * When the group-buy countdown ends, replaces the buy button's text with an ended notice and
 * disables the button.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.CountDownListener;

class GroupBuyEndedListener implements CountDownListener {

    final ProdDetailsActivity activity;

    GroupBuyEndedListener(ProdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinish(String value) {
        activity.shopBuyBtnTv.setText("本次团购商品已结束!");
        activity.shopBuyBtnTv.setEnabled(false);
    }
}
