/*
 * Starts a search from a tapped hot-search row: takes its keyword by position, shows the progress
 * dialog, then calls searchInfoThread.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;

class SearchHotItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TakeAwaySearchActivity activity;

	SearchHotItemClickListener(TakeAwaySearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Same flow as a history tap, but the keyword comes from awayHotBeanList.
		activity.searchWord = ((TakeAwayHotSerachBean) activity.awayHotBeanList.get(arg2)).keyword;
		activity.showProgressDialog("正在努力的搜索中...");
		activity.searchInfoThread();
	}

}
