package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.utils.OnFinishListener;

class WinningCheckCallback implements OnFinishListener {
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
