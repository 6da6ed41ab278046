/*
 * Opens the product detail screen for a tapped winner record, combining the activity's proId with
 * that record's term_id.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerRecordeBean;

class WinnerRecordItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingWinnerRecordActivity activity;

    WinnerRecordItemClickListener(OneShoppingWinnerRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OneShoppingWinnerRecordeBean oneShopData = activity.oneEndList.get(position);
        Intent intent = new Intent(activity.mContext, OneShoppingDetailActivity.class);
        // The id extra is the screen-wide proId rather than a value from the row; only term_id
        // differs between rows.
        intent.putExtra("id",activity.proId);
        intent.putExtra("term_id", oneShopData.getTerm_id());
        activity.startActivity(intent);
    }
}
