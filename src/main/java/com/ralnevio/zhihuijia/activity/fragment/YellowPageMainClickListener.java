/*
 * On click, opens YellowPageMainActivity from the fragment's activity and then finishes that
 * activity, so going back does not return to it.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.YellowPageMainActivity;

class YellowPageMainClickListener implements View.OnClickListener {

    final CollectYellowPageFragment yellowPageFragment;

    YellowPageMainClickListener(CollectYellowPageFragment fragment) {
        yellowPageFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        intent = new Intent(yellowPageFragment.mActivity, YellowPageMainActivity.class);
        yellowPageFragment.mActivity.startActivity(intent);
        yellowPageFragment.mActivity.finish();
    }
}
