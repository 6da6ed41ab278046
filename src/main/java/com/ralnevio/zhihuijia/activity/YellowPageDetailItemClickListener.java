/*
 * Sends a tap on any row of the detail screen's list to goToDiscuss. The position, view and id are
 * ignored, so every row acts the same.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

class YellowPageDetailItemClickListener implements AdapterView.OnItemClickListener {
    final YellowPageDetailActivity activity;

    YellowPageDetailItemClickListener(YellowPageDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.goToDiscuss();
    }
}
