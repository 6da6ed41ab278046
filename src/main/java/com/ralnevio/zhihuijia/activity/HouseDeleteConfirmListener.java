/*
 * Confirm callback for deleting one house: when the user is logged in, it shows a delete progress
 * dialog and sends the delete request with the login id and the house id.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;

class HouseDeleteConfirmListener implements ConfirmCallback {
    final MyHouseActivity activity;
    final String houseId;

    HouseDeleteConfirmListener(MyHouseActivity myHouseActivity, String houseId) {
        activity = myHouseActivity;
        this.houseId = houseId;
    }

    @Override
    public void onConfirm() {
        // If the user is not logged in, confirming does nothing and no dialog appears.
        if (activity.isLogined()) {
            activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
            HouseRequestHelper.houseDelete(activity, activity.mLoginBean.id, houseId);
        }
    }

}
