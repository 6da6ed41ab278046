/*
 * Handles a countdown ending on the ended list. The result is split on "_" and, when it has
 * exactly two parts, the second part is the term id added to termIdList. While isSend is true, the
 * first such result clears it and schedules a reload for that term through TermLoadRunnable one
 * second later.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.utils.CountDownListener;

class TermIdCallback implements CountDownListener {
    final OneShoppingEndActivity activity;

    TermIdCallback(OneShoppingEndActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCountdownFinish(String result) {
        // e.g. "a_b" splits to two parts and adds "b"; any other count of parts is ignored.
        String[] temp = result.split("_");
        if(null != temp && temp.length == 2){
            activity.termIdList.add(temp[1]);
            if(activity.isSend){
                activity.isSend = false;
                activity.mHandler.postDelayed(new TermLoadRunnable(this,temp), 1000);
            }
        }
    }
}
