package com.ralnevio.zhihuijia.activity;

/** 购买成功提示确认：同 {@link PayDoneCallback}，去订单列表 */
class PaySuccessConfirmListener extends PayDoneCallback {

    PaySuccessConfirmListener(OrderSubmitActivity activity) {
        super(activity);
    }
}
