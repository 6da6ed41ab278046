/*
 * Runnable that requests page fragment.mPage of the buy list with list type 0 for
 * OneShoppingORecordAllFragment. When OneShoppingORecordActivity.mWhereCode is 1 and the fragment
 * has no login bean, or has one whose id differs from mUseId, the request uses mUseId. Otherwise
 * it uses the login id, and sends nothing if the bean is null or its id is empty.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.text.TextUtils;

import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;

class OneShoppingRecordAllLoadTask implements Runnable {
    final OneShoppingORecordAllFragment fragment;

    OneShoppingRecordAllLoadTask(OneShoppingORecordAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (1 == OneShoppingORecordActivity.mWhereCode && (null == fragment.mLoginBean || !OneShoppingORecordActivity.mUseId.equals(fragment.mLoginBean.id))) {
            OneShoppingRequestHelper.getOneShoppingMyBuyList(fragment, OneShoppingORecordActivity.mUseId, 0, fragment.mPage);
        } else {
            if (fragment.mLoginBean != null) {
                if (!TextUtils.isEmpty(fragment.mLoginBean.id)) {
                    OneShoppingRequestHelper.getOneShoppingMyBuyList(fragment, fragment.mLoginBean.id, 0, fragment.mPage);
                }
            }
        }
    }

}
