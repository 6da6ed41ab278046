/*
 * A Handler built with the no-argument constructor, bound to the creating thread's looper, holding
 * the end-list activity; it defines no message handling.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.os.Handler;

class EndActivityHandler extends Handler {
    final OneShoppingEndActivity activity;

    EndActivityHandler(OneShoppingEndActivity activity){
        this.activity = activity;
    }
}
