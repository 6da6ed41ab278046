/*
 * Sends a local apply broadcast each time the menu drawer changes state while its menu is visible.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.simonvt.menudrawer.MenuDrawer;

class IndexForumNewMenuListener implements MenuDrawer.OnDrawerStateChangeListener {
    final IndexForumNewFragment fragment;
    final LocalBroadcastManager manager;

    IndexForumNewMenuListener(IndexForumNewFragment fragment, LocalBroadcastManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    /**
     * Slide progress is ignored; only state changes matter.
     */
    @Override
    public void onDrawerSlide(float openRatio, int offsetPixels) {

    }

    @Override
    public void onDrawerStateChange(int oldState, int newState) {
        // Each state change with the menu visible sends one broadcast, with the action and keyCode
        // 1 that ForumMainMenuApplyReceiver checks for.
        if (fragment.menuDrawer.isMenuVisible()) {
            Intent intent = new Intent("csl.apply.forumbbs.action");
            intent.putExtra("keyCode", 1);
            manager.sendBroadcast(intent);
        }
    }
}
