/*
 * On confirmation, records the chosen list position on the owning listener's fragment, then asks
 * that fragment to delete the entity at that position, passing its id as text.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

/**
 * desc: 删除确认
 */
class CollectBbsDeleteCallback implements ConfirmCallback {

    private final CollectBbsLongClickListener owner;
    private final int position;

    CollectBbsDeleteCallback(CollectBbsLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        owner.fragment.mCurrentDeletePos = position;
        // The position must still index entityList when the user confirms, or get throws.
        owner.fragment.deteteDataInfoThread(owner.fragment.entityList.get(position).id + "",
                position);
    }
}
