/*
 * Relays network results to a BaseFragment on the handler's thread. msg.obj must be a NetStatus,
 * and `what` values 1 and 2 both forward its fields to the fragment's dispatchNetResponse.
 */
package com.ralnevio.zhihuijia.base;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.NetStatus;

class FragmentHandler extends Handler {

    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        NetStatus status = (NetStatus) msg.obj;
        // Any other `what` value is ignored.
        switch (msg.what) {
            case 1:
                fragment.dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                break;
            case 2:
                fragment.dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                break;
        }
    }

}
