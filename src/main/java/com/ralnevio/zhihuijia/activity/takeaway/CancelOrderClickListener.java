/*
 * Title-bar handler that starts cancelling the current order and picks the path from its status
 * and planned time. A confirmed dialog hands off to the immediate or planned cancel callback,
 * which sends the request.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.activity.CancelOrderResultActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class CancelOrderClickListener implements RightClickCallback {
    final TakeAwayOrderDetailsActivity activity;

    CancelOrderClickListener(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... objects) {
        // Status 1 asks for confirmation at once. The dialog is four fifths of the screen wide,
        // for example 864 px on a 1080 px screen.
        if (activity.orderBean.order_status == 1) {
            //订单取消
            DialogUtils.showAdaptiveDialog(activity, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1,
                    new CancelOrderImmediateCallback(this)
                    , null);
        } else {
			// When checkTime on planned_time is false, no dialog appears and the result screen
			// opens with the order entity.
			if (!DateUtils.checkTime(activity.orderBean.planned_time)) {
				CancelOrderResultActivity.launchActivity(
						((TakeAwayOrderDetailsActivity) activity).mContext,
						activity.entity);
			} else {
				DialogUtils.showAdaptiveDialog(activity,
						BaseApplication.screenWidth * 4 / 5, true, true, "提示",
						"您是否取消该订单!", "确定", "取消", -1, -1,
						new CancelOrderPlannedCallback(this), null);
			}
		}
    }
}
