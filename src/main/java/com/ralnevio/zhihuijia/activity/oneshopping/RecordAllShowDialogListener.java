/*
 * Shows a LuckyNumberDialog for the record at a position, choosing whose numbers to show from the
 * record activity's static fields and the fragment's login.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.text.TextUtils;

import com.ralnevio.zhihuijia.callback.ParticipateDialogCallback;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.view.dialog.LuckyNumberDialog;

class RecordAllShowDialogListener implements ParticipateDialogCallback {

  RecordAllShowDialogListener(OneShoppingORecordAllFragment fragment) {
    this.fragment = fragment;
  }

  final OneShoppingORecordAllFragment fragment;

  @Override
  public void onItemAction(int position) {
    // Position is used as-is here, with no header offset, unlike the item click listener.
    OneShopMyAddRecordBean bean = fragment.mRecordList.get(position);
    LuckyNumberDialog numberDialog=null;
    // When mWhereCode is 1 and nobody is logged in, or the viewed id mUseId differs from the login
    // id, the dialog is for mUseId; otherwise it is for the login id, and nothing shows if that id
    // is empty.
    if(OneShoppingORecordActivity.mWhereCode==1 && (fragment.mLoginBean==null || !OneShoppingORecordActivity.mUseId.equals(fragment.mLoginBean.id))){
      numberDialog = new LuckyNumberDialog(fragment.mContext,OneShoppingORecordActivity.mUseId,bean.prod_id, bean.term_id);
      numberDialog.show();
    }else if(fragment.mLoginBean!=null && !TextUtils.isEmpty(fragment.mLoginBean.id)){
      numberDialog = new LuckyNumberDialog(fragment.mContext,fragment.mLoginBean.id,bean.prod_id, bean.term_id);
      numberDialog.show();
    }
  }
}
