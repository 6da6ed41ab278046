/*
 * Submits the cart as an order paid from balance, in the background. A progress dialog with the
 * commit message is shown on the UI thread first; the background step then reads the stored login
 * and sends mShopMyCartList with the "balance" method only when a user with a non-empty id is
 * found.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;

class OneShopPayOrderTask extends AsyncTask<Void, Void, Void> {
    final  OneShoppingOrderPayActivity activity;

    OneShopPayOrderTask(OneShoppingOrderPayActivity activity){
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Void... params) {
        LoginBean mLoginFromSP = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        if (mLoginFromSP != null && !TextUtils.isEmpty(mLoginFromSP.id) ) {
            // The cart list is read from the activity while the task runs, so it must not change
            // between execute and this call.
            OneShoppingRequestHelper.getOneYuaOrder(activity, mLoginFromSP.id, activity.mShopMyCartList, "balance");
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog(activity.getString(R.string.oneshop_commit_order_rem));
        super.onPreExecute();
    }

}
