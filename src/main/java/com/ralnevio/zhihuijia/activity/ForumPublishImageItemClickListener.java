/*
 * Handles taps in the publish screen's picture grid. An entry without a local picture opens the
 * add-picture popup, and a real picture opens the image viewer at that position.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.forum.ForumPublishContentImgsItem;

class ForumPublishImageItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPublishPostActivity activity;

    ForumPublishImageItemClickListener(ForumPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keyboard is closed on every tap, whichever branch follows.
        activity.closeKeyBoard();
        // an item without a local picture is the "add picture" placeholder
        if (StringUtils
                .isBlank(((ForumPublishContentImgsItem) activity.imgItems.get(position)).getLocalPic())) {
            activity.showAddPicPop();
        } else {
            // The raw grid position is passed on, so it counts every entry in imgItems up to the
            // tapped one.
            activity.gotoShowImgs(position);
        }
    }
}
