/*
 * AsyncTask that adds one record from OneShoppingORecordAllFragment's mRecordList to the cart.
 * doInBackground hands its parameters to addToCart, which runs on the task's worker thread and
 * calls getOneShopAddCart with the login id, the record's prod_id as a string, its term_id and a
 * fixed 10.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;

class OneShoppingRecordAllAddCartTask extends AsyncTask<Integer, String, Void> {
    final OneShoppingORecordAllFragment fragment;

    OneShoppingRecordAllAddCartTask(OneShoppingORecordAllFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void addToCart(Integer[] objects) {
        // Only the first parameter is read, so execute with a single valid list index.
        OneShopMyAddRecordBean addRecord = (OneShopMyAddRecordBean) fragment.mRecordList.get(objects[0]);
        // With no login bean, or with an empty id, no request is sent.
        if (fragment.mLoginBean!=null) {
            if (!TextUtils.isEmpty(fragment.mLoginBean.id)) {
                OneShoppingRequestHelper.getOneShopAddCart(fragment, fragment.mLoginBean.id, String.valueOf(addRecord.prod_id), addRecord.term_id, 10);
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return addToCart(params);
    }
}
