/*
 * Runnable that requests one news page. It reads the activity's mType, mOrder_type and mPage at
 * the moment it runs, not when it is created.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.NewsRequestHelper;

class NewsLocalLoadTask implements Runnable {
	final NewsLocalActivity activity;
	
	NewsLocalLoadTask(NewsLocalActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		NewsRequestHelper.getNewsListByType(activity,
				activity.mType, activity.mOrder_type, activity.mPage);
	}

}
