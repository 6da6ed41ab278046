/*
 * Pages the winner record list: a pull down sets the activity's page to 0 before reloading, while
 * a pull up reloads with the page left as it is.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class WinnerRecordRefreshListener2 implements PullRefreshListener<ListView> {

  WinnerRecordRefreshListener2(OneShoppingMyWinnerRecordActivity activity) {
    this.activity = activity;
  }

  final OneShoppingMyWinnerRecordActivity activity;

  @Override
  public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
    // Page is reset before the call so the reload requests from the first page.
    activity.page = 0;
    activity.getEndListDatas(false);
  }

  @Override
  public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
    activity.getEndListDatas(false);
  }
}
