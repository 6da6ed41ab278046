/*
 * Opens SimpleGPSNaviActivity for the map's lat and lng after checking that the coordinates and
 * the AmountDefaults values are usable. Otherwise it shows a toast saying which check failed.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class MapNavigateClickListener implements RightClickCallback {
    final MapActivity activity;

    MapNavigateClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View mTitleBarRight, Object... objs) {
        // Both coordinates must be above 0. For example, lat 0 or a negative lng goes to the
        // toast_gps_null branch.
        if (activity.lat > 0 && activity.lng > 0) {
            // Both AmountDefaults values must also be positive, or the toast_gps_has_no_start
            // message is shown instead.
            if (AmountDefaults.defaultAmount > 0 && AmountDefaults.defaultRate > 0) {
                Intent lsIntent = new Intent(activity,
                        SimpleGPSNaviActivity.class);
                // The coordinates are sent as strings, not doubles.
                lsIntent.putExtra("csl.map.lat", String.valueOf(activity.lat));
                lsIntent.putExtra("csl.map.lng", String.valueOf(activity.lng));
                activity.startActivity(lsIntent);
            } else {
                ViewInject.toast(activity.getString(R.string.toast_gps_has_no_start));
            }
        } else {
            ViewInject.toast(activity.getString(R.string.toast_gps_null));
        }

    }
}
