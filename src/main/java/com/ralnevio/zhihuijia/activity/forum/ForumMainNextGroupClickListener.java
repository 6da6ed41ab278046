/*
 * Moves the main forum fragment to its next group of hot items on click by calling nextHotGroup.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

class ForumMainNextGroupClickListener implements View.OnClickListener {
    final ForumMainFragment fragment;

    ForumMainNextGroupClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nextHotGroup();
    }
}
