/*
 * Opens the detail screen for a tapped yellow-page entry and passes the entry's shop id as the
 * "shop_id" extra.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.YellowPageBean;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final YellowPageMainActivity activity;

    MainItemClickListener(YellowPageMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.mActivity,
                YellowPageDetailActivity.class);
        // The position indexes mDataList directly, and the id becomes a string by concatenation,
        // so 57 is sent as "57".
        intent.putExtra("shop_id",
                "" + ((YellowPageBean) activity.mDataList.get(position)).getShopid());
        activity.startActivity(intent);
    }
}
