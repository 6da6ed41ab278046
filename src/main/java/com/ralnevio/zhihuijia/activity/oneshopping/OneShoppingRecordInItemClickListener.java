/*
 * Opens OneShoppingDetailActivity for a tapped row of OneShoppingORecordInFragment. The record's
 * prod_id goes in the extra "id" and its term_id in the extra "term_id", both as strings.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;

class OneShoppingRecordInItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingORecordInFragment fragment;

    OneShoppingRecordInItemClickListener(OneShoppingORecordInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is reduced by one before indexing mRecordList, so tapping position 3
        // opens record 2.
        final OneShopMyAddRecordBean oneRecord = (OneShopMyAddRecordBean) fragment.mRecordList.get(position - 1);
        Intent mIntent = new Intent(fragment.mContext, OneShoppingDetailActivity.class);
        mIntent.putExtra("id", String.valueOf(oneRecord.prod_id));
        mIntent.putExtra("term_id", String.valueOf(oneRecord.term_id));
        fragment.startActivity(mIntent);
    }

}
