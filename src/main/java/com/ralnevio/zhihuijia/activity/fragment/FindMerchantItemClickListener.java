/*
 * Opens the shop detail screen for a tapped merchant row, sending the shop id as "shop_id" and
 * false as "isPanci" to FindShopsDetailsActivity.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;

class FindMerchantItemClickListener implements AdapterView.OnItemClickListener {

    final FindMerchantFragment fragment;

    FindMerchantItemClickListener(final FindMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.mActivity, FindShopsDetailsActivity.class);
        // The list position is shifted down by one before indexing, so position 1 reads
        // mFindMearchantList.get(0) and the first row treated as a merchant is row 1.
        intent.putExtra("shop_id", fragment
                .mFindMearchantList.get(position - 1).shopid);
        intent.putExtra("isPanci", false);
        fragment.startActivity(intent);
    }
}
