/*
 * Lets the cart adapter report a change so the cart activity recomputes its totals through
 * updateMoneyAndNumber, keeping the shown amount and count in step with the items.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.adapter.CartChangeListener;

class CartUpdateCallback implements CartChangeListener {
    final OneShoppingShopCartActivity activity;

    CartUpdateCallback(OneShoppingShopCartActivity activity){
        this.activity = activity;
    }

    @Override
    public void notifyChanged() {
        activity.updateMoneyAndNumber();
    }
}
