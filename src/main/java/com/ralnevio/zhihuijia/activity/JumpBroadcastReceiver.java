/*
 * Receives shortcut jump broadcasts and sends each action to a MainActivity tab switch or a detail
 * screen; it also toggles the no-network banner. The four tab actions call changeByNotClick with a
 * bottom-bar id, so tabs switch without a user click. The find action also copies the optional
 * parentId array and showtype string into a Bundle that is handed to the find tab. The two detail
 * actions reuse the incoming Intent and retarget it to the detail activity, so all of its extras
 * pass through.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.R;

/**
 * 创建广播接受者  designed for jumping
 */
class JumpBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    JumpBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared as exact strings; an action that matches none of them is ignored.
        if (action.equals("csl.shortcuts.home.jump.broadcast")) {
            activity.changeByNotClick(R.id.index_bottombar_home);
        } else if (action.equals("csl.shortcuts.find.jump.broadcast")) {
            // Extras missing from the broadcast are left out of the Bundle rather than stored as
            // null.
            Bundle bundle = new Bundle();
            int[] parentId = intent.getIntArrayExtra("intent.parentId");
            if (parentId != null) {
                bundle.putIntArray("intent.parentId", parentId);
            }
            String showtype = intent.getStringExtra("intent.showtype");
            if (showtype != null) {
                bundle.putString("intent.showtype", showtype);
            }
            activity.changeByNotClick(R.id.index_bottombar_find, true, bundle);
        } else if (action.equals("csl.shortcuts.forum.jump.broadcast")) {
            activity.changeByNotClick(R.id.index_bottombar_bbs);
        } else if (action.equals("csl.shortcuts.mine.jump.broadcast")) {
            activity.changeByNotClick(R.id.index_bottombar_mine);
        } else if (action.equals("csl.shortcuts.good.detail.jump.broadcast")) {
            intent.setClass(activity.mContext, ProdDetailsActivity.class);
            intent.putExtra("come_in", "normal_come");
            activity.showActivity(activity.mActivity, intent);
        } else if (action.equals("csl.shortcuts.shop.detail.jump.broadcast")) {
            intent.setClass(activity.mContext, FindShopsDetailsActivity.class);
            activity.showActivity(activity.mActivity, intent);
        } else if (action.equals("csl.main.receiver.main_network")) {
            // A missing extra reads as false. True makes mNotNetLayout visible and false hides it.
            boolean network = intent.getBooleanExtra("intent.network", false);
            if (network) {
                activity.mNotNetLayout.setVisibility(View.VISIBLE);
            } else {
                activity.mNotNetLayout.setVisibility(View.GONE);
            }
        }
    }
}
