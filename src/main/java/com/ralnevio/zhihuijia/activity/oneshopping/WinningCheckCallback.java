/*
 * When the detail screen's countdown ends, sets a fixed status text in ending_time and asks the
 * activity to check the winner through checkProdWinning; the countdown result string is not used.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.utils.CountDownListener;

class WinningCheckCallback implements CountDownListener {
    final OneShoppingDetailActivity activity;

    WinningCheckCallback(OneShoppingDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCountdownFinish(String termid_remeintime) {
        activity.ending_time.setText("正在揭晓...");
        activity.checkProdWinning();
    }
}
