/*
 * Click handler for a flash-sale product image in the type 3 layout; it opens the flash-sale
 * product list.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.PanicbuyingProListActivity;

class PanicBuyingImageClickListener implements View.OnClickListener {
    final PanicBuyingView owner;

    PanicBuyingImageClickListener(PanicBuyingView panicBuyingView) {
        owner = panicBuyingView;
    }

    @Override
    public void onClick(View v) {
        // Ignored when there is no home fragment or it reports no network.
        if (owner.fragment != null && owner.fragment.isNetwork()) {
            Intent intent = new Intent(owner.context,
                    PanicbuyingProListActivity.class);
            owner.context.startActivity(intent);
        }
    }

}
