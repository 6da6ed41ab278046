/*
 * Handles a click in the house favourites view by opening the house list screen and finishing the
 * current activity, so back does not return here.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.HouseListActivity;

/**
 * 收藏-房屋-跳转房源列表点击监听器
 */
class CollectHouseBackClickListener implements View.OnClickListener {

    private final CollectHouseFragment fragment;

    CollectHouseBackClickListener(CollectHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's activity, which must be attached when the click
        // fires.
        Intent intent2 = new Intent(fragment.mActivity, HouseListActivity.class);
        fragment.mActivity.startActivity(intent2);
        fragment.mActivity.finish();
    }
}
