/*
 * Opens YellowPageDetailActivity for the tapped row of CollectYellowPageFragment and passes the
 * row's shopid as a string under "shop_id".
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.YellowPageDetailActivity;
import com.ralnevio.zhihuijia.data.YellowPageBean;

class YellowPageItemClickListener implements AdapterView.OnItemClickListener {

    final CollectYellowPageFragment yellowPageFragment;

    YellowPageItemClickListener(CollectYellowPageFragment fragment) {
        yellowPageFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(yellowPageFragment.mContext, YellowPageDetailActivity.class);
        // The click position indexes mDataList directly, so header rows would make it pick the
        // wrong shop. The intent is built with the fragment's context but started from its
        // activity.
        intent.putExtra("shop_id", "" + ((YellowPageBean) yellowPageFragment.mDataList.get(position)).getShopid());
        yellowPageFragment.mActivity.startActivity(intent);
    }
}
