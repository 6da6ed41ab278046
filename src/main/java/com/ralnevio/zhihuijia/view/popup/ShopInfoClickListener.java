/*
 * Handles the three entries of ShopInfoPopup's menu by view id. The discuss and info entries open
 * their supermarket activity with the popup's shop in a Bundle, and the share entry calls
 * ShopInfoPopup.share.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketDiscussActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketStoreActivity;
import com.ralnevio.zhihuijia.utils.IntentUtils;

class ShopInfoClickListener implements View.OnClickListener {
    final ShopInfoPopup owner;

    ShopInfoClickListener(ShopInfoPopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discuss_tv: {
                Bundle bundle = new Bundle();
                // Both activities receive the shop under this same key, spelled as it stands.
                bundle.putSerializable("marekt_data", owner.shop);
                IntentUtils.startActivityWithExtras(owner.activity,
                        SupermarketDiscussActivity.class, bundle);
                break;
            }
            case R.id.share_tv:
                owner.share();
                break;
            case R.id.info_tv: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("marekt_data", owner.shop);
                IntentUtils.startActivityWithExtras(owner.activity,
                        SupermarketStoreActivity.class, bundle);
                break;
            }
        }
        // Runs after every click, including ids that match no case, so the menu always closes.
        owner.popupWindow.dismiss();
    }
}
