/*
 * Pull handlers for the main scroll view. Pulling down resets page to 0 and reloads both the ended
 * list and the open list; pulling up fetches only the open list at the current page, and the ended
 * list is left unchanged.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final OneShoppingMainActivity activity;

    MainRefreshListener(OneShoppingMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.page = 0;
        activity.getOneShoppingEndList();
        activity.getOneShoppingOpenList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.getOneShoppingOpenList();
    }
}
