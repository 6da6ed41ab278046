/*
 * Handles the list's append callback by running a new OneShoppingRecordAllAddCartTask for the
 * shared fragment, with the given position.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.callback.LoadCallback;

class RecordAllLoadListener implements LoadCallback {

  RecordAllLoadListener(OneShoppingORecordAllFragment fragment) {
    this.fragment = fragment;
  }

  final OneShoppingORecordAllFragment fragment;

  @Override
  public void onAppend(int position) {
    new OneShoppingRecordAllAddCartTask(fragment).execute(position);
  }
}
