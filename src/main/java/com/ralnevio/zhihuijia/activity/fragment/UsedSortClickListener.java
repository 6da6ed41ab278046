/*
 * On click, opens UsedSortListActivity and finishes the current activity, so going back does not
 * return to this screen.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.UsedSortListActivity;

class UsedSortClickListener implements View.OnClickListener {

    final CollectUsedFragment usedFragment;

    UsedSortClickListener(CollectUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        intent = new Intent(usedFragment.mActivity, UsedSortListActivity.class);
        usedFragment.mActivity.startActivity(intent);
        usedFragment.mActivity.finish();
    }
}
