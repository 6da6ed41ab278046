package com.ralnevio.zhihuijia.activity.takeaway;

/** 外卖下单结果处理（即 CommitOrderHandler） */
class UpdateHandler extends CommitOrderHandler {

    UpdateHandler(TakeAwayCommitOrderActivity activity) {
        super(activity);
    }
}
