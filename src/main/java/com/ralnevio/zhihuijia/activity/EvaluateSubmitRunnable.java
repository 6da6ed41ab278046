/*
 * Reads the evaluation form and submits it through FindRequestHelper.prodSubmitComment, with the
 * user id, order and line ids, four star ratings, the comment text and the chosen images.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class EvaluateSubmitRunnable implements Runnable {
    final EvaluateOrderActivity activity;

    EvaluateSubmitRunnable(EvaluateOrderActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        activity.contentStr = activity.discussEditText.getText().toString();

        if (activity.contentStr.isEmpty()) {
            activity.contentStr = "";
        }

        // Each star count is doubled before sending, so 4 quality stars become 8; the ratings go
        // in the order quality, serve, logistics, cost.
        FindRequestHelper.prodSubmitComment(activity, activity.mLoginBean.id,
                activity.mOrderDetailBean.getOrderId(),
                activity.mOrderDetailBean.getLineId(), activity.qualityStartLayout.getStartNumber() * 2,
                activity.serveStartLayout.getStartNumber() * 2,
                activity.logisticsStartLayout.getStartNumber() * 2,
                activity.costStartLayout.getStartNumber() * 2,
                activity.contentStr, activity.images);
    }
}
