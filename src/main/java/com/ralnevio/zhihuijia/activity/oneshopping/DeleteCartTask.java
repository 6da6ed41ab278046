/*
 * Deletes one cart entry on the server in the background. A progress dialog is shown on the UI
 * thread first; the background step then reads the logged-in user from preferences and sends the
 * delete only when that user and its id are present. The cart id comes in as the first task
 * argument.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;

class DeleteCartTask extends AsyncTask<Integer, Void, Void> {

    final OneShoppingShopCartActivity activity;

    DeleteCartTask(OneShoppingShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground starts.
        activity.showProgressDialog("删除订单中,请稍等");
    }

    @Override
    protected Void doInBackground(Integer... params) {
        LoginBean mLoginFromSP = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        // With no stored login or an empty id, nothing is sent and the task ends returning null.
        if (mLoginFromSP != null && !TextUtils.isEmpty(mLoginFromSP.id) ) {
            OneShoppingRequestHelper.deleteOneYuanCart(activity, mLoginFromSP.id, params[0]);
        }
        return null;
    }
}
