/*
 * Handles taps on the comment screen's image grid, closing the keyboard before either action.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;
import android.widget.AdapterView;

class PublishImageItemClickListener implements AdapterView.OnItemClickListener {
    final OneShoppingPublishCommentActivity activity;

    PublishImageItemClickListener(OneShoppingPublishCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.closeKeyBoard();
        // The grid's item list marks the add slot with the literal "addimg"; tapping it opens the
        // picture-source popup, while any other entry opens the image viewer at that position.
        if ("addimg".equals(activity.imgGridAdapter.getItems().get(position))) {
            activity.showAddPicPop();
        } else {
            activity.gotoShowImgs(position);
        }
    }
}
