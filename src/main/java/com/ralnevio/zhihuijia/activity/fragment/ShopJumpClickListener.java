/*
 * On click, broadcasts the "csl.shortcuts.find.jump.broadcast" action with an "intent.showtype" of
 * "1" from the shop fragment's context, then closes that fragment's activity.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

class ShopJumpClickListener implements View.OnClickListener {

    final CollectShopFragment shopFragment;

    ShopJumpClickListener(CollectShopFragment fragment) {
        shopFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent Intent = new Intent("csl.shortcuts.find.jump.broadcast");
        Intent.putExtra("intent.showtype", "1");
        shopFragment.mContext.sendBroadcast(Intent);
        shopFragment.mActivity.finish();
    }
}
