/*
 * Handles a delete request for an address row. It stores the row index on the activity and checks
 * the stored preferences for a logged-in user. With no user it opens the login screen; otherwise
 * it sends a delete request for that row's address id.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.text.TextUtils;

import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.adapter.takeaway.OnAddressDeleteListener;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;

class AddressDeleteListener implements OnAddressDeleteListener
{
    final TakeAwayAddressManagerActivity activity;

    AddressDeleteListener(TakeAwayAddressManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAddressDelete(int position)
    {
        // Set before the login check, so the index is kept on the activity even when the user is
        // sent to log in.
        activity.mDetelePosition = position;
        LoginBean bean = (LoginBean) activity.mUserPreference
                .getObject("APP_USER_KEY");
        if (bean == null || TextUtils.isEmpty(bean.id))
        {
            activity.showActivity(activity, LoginActivity.class);
            return;
        }
        // The address id is turned into a String by concatenating it with an empty string.
        TakeAwayRequestHelper.deleteOutAddress(activity, bean.id,
                activity.awaybeanList.get(activity.mDetelePosition).address_id+"");
    }
}
