/*
 * On an append action for a row, starts a new OneShoppingRecordInAddCartTask for
 * OneShoppingORecordInFragment, with that row index as its only parameter.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.callback.AddCartListener;

class OneShoppingRecordInAddCartListener implements AddCartListener {
    final OneShoppingORecordInFragment fragment;

    OneShoppingRecordInAddCartListener(OneShoppingORecordInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppend(int index) {
        // A fresh task is built on each call because an AsyncTask instance can be executed only
        // once.
        new OneShoppingRecordInAddCartTask(fragment).execute(new Integer[]{index});
    }
}
