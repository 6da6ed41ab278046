/*
 * Runnable that calls the activity's pullDown and then shows the list's refreshing indicator.
 */
package com.ralnevio.zhihuijia.activity;

class NewsLocalPullDownTask implements Runnable {
	final NewsLocalActivity activity;
	
	NewsLocalPullDownTask(NewsLocalActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullDown();
		activity.mInfoList.setRefreshing();
	}

}
