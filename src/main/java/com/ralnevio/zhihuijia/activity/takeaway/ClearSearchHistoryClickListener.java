/*
 * Clears search history from the database and the in-memory list, refreshes its adapter and hides
 * textView.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.data.database.TakeSearchHistoryDB;

class ClearSearchHistoryClickListener implements View.OnClickListener {

	final TakeAwaySearchActivity activity;

	ClearSearchHistoryClickListener(TakeAwaySearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Storage is cleared before the list, because deleteAll is given that same list and would
		// see it empty otherwise.
		TakeSearchHistoryDB.getInstance(activity.mContext).deleteAll(activity.hotSearchList);
		activity.hotSearchList.clear();
		activity.mSearchHistoryAdapter.notifyDataSetChanged();
		activity.textView.setVisibility(View.GONE);
	}

}
