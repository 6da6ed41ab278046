/*
 * Runs a new search with the tapped history entry's keyword, showing a progress dialog first.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.R;

/** 搜索历史点击：按该记录重新搜索 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions past the end of the history list are ignored.
        if (position >= activity.hotSearchList.size()) {
            return;
        }
        // The keyword is stored on the activity before searchInfoThread is called.
        activity.searchKeyWord = activity.hotSearchList.get(position).getKeyword();
        activity.showProgressDialog(activity.getString(R.string.progress_search_doing));
        activity.searchInfoThread();
    }
}
