/*
 * Pull handlers for the winner record list, paged by term id. Pulling down empties the list, tells
 * the adapter and loads from "0"; pulling up loads after the last record's term_id.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.widget.ListView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class WinnerRecordRefreshListener implements PullRefreshListener<ListView> {
    final OneShoppingWinnerRecordActivity activity;

    WinnerRecordRefreshListener(OneShoppingWinnerRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity.oneEndList.clear();
        // Notifying right after clear keeps the adapter from showing rows that no longer exist in
        // oneEndList while the reload runs.
        activity.oneEndListAdater.notifyDataSetChanged();
        activity.getEndListDatas("0");
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        // With a null or empty list there is no term id to page from, so pulling up does nothing;
        // e.g. records with term ids 30, 29 loaded pass "29".
        if (null != activity.oneEndList && !activity.oneEndList.isEmpty()) {
            OneShoppingWinnerRecordeBean endBean = activity.oneEndList.get(activity.oneEndList.size() - 1);
            activity.getEndListDatas(endBean.getTerm_id());
        }
    }
}
