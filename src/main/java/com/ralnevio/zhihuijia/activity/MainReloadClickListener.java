/*
 * Reloads the yellow-page main screen by starting a new instance of it and then finishing the
 * current one, so the new instance starts with fresh fields.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

class MainReloadClickListener implements View.OnClickListener {
    final YellowPageMainActivity activity;

    MainReloadClickListener(YellowPageMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mActivity,
                YellowPageMainActivity.class);
        activity.mActivity.startActivity(intent);
        activity.mActivity.finish();
    }
}
