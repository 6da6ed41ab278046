/*
 * Deletes one collected goods entry once confirmed: it records the position on the fragment and
 * sends that row's product id to deteteDataInfoThread.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

/**
 * desc: 删除回调
 */
class CollectGoodsDeleteCallback implements ConfirmCallback {

    private final CollectGoodsLongClickListener owner;
    private final int position;

    CollectGoodsDeleteCallback(CollectGoodsLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        owner.fragment.mCurrentDeletePos = position;
        String prodid = owner.fragment.mDataList.get(position).id;
        // Parsing and re-joining normalizes the id, e.g. "007" becomes "7"; an id that is not a
        // number throws NumberFormatException here.
        prodid = Integer.parseInt(prodid) + "";
        owner.fragment.deteteDataInfoThread(prodid,position);
    }
}
