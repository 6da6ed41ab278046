/*
 * On each network-change broadcast, updates MainActivity's no-network banner. It is hidden when
 * the user has cancelled it or the network is connected, and shown when offline unless the mine
 * tab is checked.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;

/**
 * 网络改变广播接收者
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    final MainActivity activity;

    NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null cache value fails the cast to boolean. Like any exception here, it is caught
            // and leaves the banner as it was.
            boolean netIsCancel = (boolean) CacheUtils.get("CACHE_NO_NET_ISCANCEL");
            if (!netIsCancel) {
                boolean res = NetworkUtils.isNetworkConnected(activity.mContext);
                if (res) {
                    activity.mNotNetLayout.setVisibility(View.GONE);
                } else if (!activity.mMine.isChecked()) {
                    activity.mNotNetLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.mNotNetLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
