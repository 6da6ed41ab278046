/*
 * Deletes all search history rows from the database, empties the in-memory list, and hides the
 * history header text.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.data.database.SearchHistoryDB;

/** 清空搜索记录 */
class ClearHistoryClickListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The database delete runs before the list is cleared, because it is given the same list
        // and needs its entries.
        SearchHistoryDB.getInstance(activity.mContext).deleteAllList(activity.hotSearchList);
        activity.hotSearchList.clear();
        activity.mSearchHistoryAdapter.notifyDataSetChanged();
        activity.textView.setVisibility(View.GONE);
    }
}
