/*
 * Opens HouseDetailActivity for the tapped row, passing the id of the houseList entry at that
 * position as intent.detailId. The adapter position is used directly as the list index, so rows
 * must line up with houseList entries one to one.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyHouseItemClickListener implements AdapterView.OnItemClickListener {
    final MyHouseActivity activity;

    MyHouseItemClickListener(MyHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent homeIntent = new Intent(activity.mContext,
                HouseDetailActivity.class);
        homeIntent.putExtra("intent.detailId", activity.houseList.get(position).getId());
        activity.startActivity(homeIntent);
    }
}
