/*
 * Handles the title-bar cancel action by orderStateType: state 1 asks for confirmation in a dialog
 * before cancelling, and other states open CancelOrderResultActivity with a CancelEntity for the
 * order.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class OrderCancelListener implements RightClickCallback {

    final OrderSubmitActivity activity;
    final String orderId;

    OrderCancelListener(OrderSubmitActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        if (activity.orderStateType == 1) {
            // The dialog is four fifths of the screen width, e.g. a 1080 px screen gives 864; the
            // confirm callback receives this listener so it can reach the order id.
            DialogUtils.showAdaptiveDialog(activity,
                    BaseApplication.screenWidth * 4 / 5,
                    true, true, "提示", "您是否取消该订单!", "确定", "取消",
                    -1, -1, new OrderCancelConfirmCallback(this), null);
        } else {
            CancelEntity mCancelEntity = new CancelEntity();
            mCancelEntity.setOrderId(orderId);
            mCancelEntity.setShopId(activity.shopid);
            // State 2 sets cancel type 4097 and state 3 sets 4098; any other state leaves the
            // cancel type unset before launching.
            switch (activity.orderStateType) {
                case 2:
                    mCancelEntity.setCancelType(4097);
                    break;
                case 3:
                    mCancelEntity.setCancelType(4098);
                    break;
            }
            CancelOrderResultActivity.launchActivity(activity.mContext, mCancelEntity);
        }
    }
}
