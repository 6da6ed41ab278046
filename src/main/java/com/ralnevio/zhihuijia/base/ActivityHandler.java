/*
 * Delivers network results on the handler's thread. Each message's obj must be a NetStatus, and
 * `what` values 1 and 2 both forward its fields to the owning activity's dispatchNetResponse.
 */
package com.ralnevio.zhihuijia.base;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.NetStatus;

class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NetStatus status = (NetStatus) msg.obj;
        // Any other `what` value is ignored without a callback.
        switch (msg.what) {
            case 1:
                activity.dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                break;
            case 2:
                activity.dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                break;
        }
    }

}
