/*
 * Back handler for order details: it finishes the screen, first reporting isWaitComplete to the
 * caller when that value is 1 or 2.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class OrderDetailsBackListener implements BackClickCallback {
    final TakeAwayOrderDetailsActivity activity;

    OrderDetailsBackListener(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View backView, Object... objects) {
        // Either value is sent as extra "code" under result 1010. Any other value finishes without
        // setting a result here.
        if (activity.isWaitComplete == 1) {
            Intent intent = new Intent();
            intent.putExtra("code", activity.isWaitComplete);
            activity.setResult(1010, intent);
        } else if(activity.isWaitComplete==2){
            Intent intent = new Intent();
            intent.putExtra("code", activity.isWaitComplete);
            activity.setResult(1010, intent);
        }
        activity.finish();
    }
}
