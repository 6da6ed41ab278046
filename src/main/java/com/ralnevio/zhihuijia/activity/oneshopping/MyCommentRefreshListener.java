/*
 * Pull handlers for the user's comment list. Pulling down resets page to 0 so the reload starts
 * from the first page; pulling up calls the same getEndListDatas loader with page left as it is.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class MyCommentRefreshListener implements PullRefreshListener<ListView> {
    final OneShoppingMyCommentActivity activity;

    MyCommentRefreshListener(OneShoppingMyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity.page = 0;
        activity.getEndListDatas();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        activity.getEndListDatas();
    }
}
