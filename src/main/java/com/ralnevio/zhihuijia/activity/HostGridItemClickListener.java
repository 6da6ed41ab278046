/*
 * Runs a search with the tapped hot keyword from awayHotBeanList, storing it in searchKeyWord and
 * showing a progress dialog before searchInfoThread is called.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.R;

/** 热门搜索词点击：按该词搜索 */
class HostGridItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    HostGridItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchKeyWord = activity.awayHotBeanList.get(position).keyword;
        activity.showProgressDialog(activity.getString(R.string.progress_search_doing));
        activity.searchInfoThread();
    }
}
