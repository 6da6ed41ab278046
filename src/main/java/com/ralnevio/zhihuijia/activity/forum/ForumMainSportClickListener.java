/*
 * Opens ForumSportActivity from the main forum fragment when the sport entry is clicked; the
 * clicked view and its state are not read.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.utils.IntentUtils;

class ForumMainSportClickListener implements View.OnClickListener {
    final ForumMainFragment fragment;

    ForumMainSportClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.startActivity(fragment.mContext, ForumSportActivity.class);
    }
}
