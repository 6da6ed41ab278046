/*
 * Opens the product detail screen for a tapped row of the fragment's record list, passing the
 * row's product id and term id to OneShoppingDetailActivity.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;

class RecordAllItemClickListener implements AdapterView.OnItemClickListener {

  RecordAllItemClickListener(OneShoppingORecordAllFragment fragment) {
    this.fragment = fragment;
  }

  final OneShoppingORecordAllFragment fragment;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // the list has a header row, so positions are shifted by one
    OneShopMyAddRecordBean bean = fragment.mRecordList.get(position - 1);
    Intent intent = new Intent(fragment.mContext, OneShoppingDetailActivity.class);
    // Both ids go through String.valueOf, so they are stored as String extras rather than numeric
    // ones.
    intent.putExtra("id", String.valueOf(bean.prod_id));
    intent.putExtra("term_id", String.valueOf(bean.term_id));
    fragment.startActivity(intent);
  }
}
