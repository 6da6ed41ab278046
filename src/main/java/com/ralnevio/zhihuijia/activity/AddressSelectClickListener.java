/*
 * On click, opens AddressManagerActivity for a result under request code 259 with extra
 * come_inf_flag set to 1, so the answer comes back to OrderSubmitActivity's result callback with
 * that code.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

class AddressSelectClickListener implements View.OnClickListener {

    final OrderSubmitActivity activity;

    AddressSelectClickListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity.mContext, AddressManagerActivity.class);
        it.putExtra("come_inf_flag", 1);
        activity.startActivityForResult(it, 259);
    }
}
