/*
 * Shows a LuckyNumberDialog for the record at the given index of OneShoppingORecordEndFragment's
 * mRecordList. The dialog gets mUseId when mWhereCode is 1 and the fragment has no login bean or a
 * different id. Otherwise it gets the login id.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.text.TextUtils;

import com.ralnevio.zhihuijia.callback.RecordDialogListener;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyAddRecordBean;
import com.ralnevio.zhihuijia.view.dialog.LuckyNumberDialog;

class OneShoppingRecordEndItemLongClickListener implements RecordDialogListener {
    final OneShoppingORecordEndFragment fragment;

    OneShoppingRecordEndItemLongClickListener(OneShoppingORecordEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int index) {
        // Unlike the item click listener, this index is used as is, with no shift by one.
        OneShopMyAddRecordBean oneRecord = (OneShopMyAddRecordBean) fragment.mRecordList.get(index);
        if (1 == OneShoppingORecordActivity.mWhereCode && (null == fragment.mLoginBean || !OneShoppingORecordActivity.mUseId.equals(fragment.mLoginBean.id))) {
            LuckyNumberDialog mPhoneDialog = new LuckyNumberDialog(fragment.mContext, OneShoppingORecordActivity.mUseId, oneRecord.prod_id, oneRecord.term_id);
            mPhoneDialog.show();
        } else {
            // If there is no login bean, or its id is empty, no dialog is shown.
            if (fragment.mLoginBean != null) {
                if (!TextUtils.isEmpty(fragment.mLoginBean.id)) {
                    LuckyNumberDialog mPhoneDialog = new LuckyNumberDialog(fragment.mContext, fragment.mLoginBean.id, oneRecord.prod_id, oneRecord.term_id);
                    mPhoneDialog.show();
                }
            }
        }
    }
}
