/*
 * Closes the shop notice popup's window when the close image is tapped.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
        final ShopNoticePopup owner;

        NoticeCloseListener(ShopNoticePopup popup) {
            owner = popup;
        }

        @Override
        public void onClick(View v) {
            owner.popupWindow.dismiss();
        }
    }
