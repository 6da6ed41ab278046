/*
 * Opens OneShoppingDetailActivity for the tapped row of the activity's oneEndList, passing the
 * row's product id and term id as extras.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingMyWinnerRecordeBean;

class WinnerRecordItemClickListener2 implements AdapterView.OnItemClickListener {

  WinnerRecordItemClickListener2(OneShoppingMyWinnerRecordActivity activity) {
    this.activity = activity;
  }

  final OneShoppingMyWinnerRecordActivity activity;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position indexes oneEndList directly, with no header offset, and the cast requires each
    // element to be a OneShoppingMyWinnerRecordeBean.
    OneShoppingMyWinnerRecordeBean bean = (OneShoppingMyWinnerRecordeBean) activity.oneEndList.get(position);
    Intent intent = new Intent(activity, OneShoppingDetailActivity.class);
    intent.putExtra("id", bean.getProd_id());
    intent.putExtra("term_id", bean.getTerm_id());
    activity.startActivity(intent);
  }
}
