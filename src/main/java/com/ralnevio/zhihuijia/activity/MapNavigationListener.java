/*
 * Title-bar right-button handler on the map screen that passes the activity's current lat and lng,
 * with a route title from resources, to HomeItemRouter.openDirections.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class MapNavigationListener implements RightClickCallback {

    final BBGMapActivity activity;

    MapNavigationListener(BBGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        HomeItemRouter.openDirections(activity, activity.getString(R.string.map_navigation_route_title),
                activity.lat, activity.lng);
    }
}
