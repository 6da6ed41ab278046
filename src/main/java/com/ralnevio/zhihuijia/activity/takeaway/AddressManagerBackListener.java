/*
 * Forwards a title-bar back click to the address manager activity's onChageReturn, ignoring the
 * clicked view and any extra arguments.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class AddressManagerBackListener implements BackClickCallback
{

    final TakeAwayAddressManagerActivity activity;

    AddressManagerBackListener(TakeAwayAddressManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj)
    {
        activity.onChageReturn();
    }
}
