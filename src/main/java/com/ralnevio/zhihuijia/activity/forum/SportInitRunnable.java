/*
 * Runnable that builds the sport screen's three popups in order; the last one uses actTagPosition
 * as it is when run() executes, not when the runnable was built.
 */
package com.ralnevio.zhihuijia.activity.forum;

 class SportInitRunnable implements Runnable
{

	 final ForumSportActivity activity;

	 SportInitRunnable(ForumSportActivity activity)
	 {
		 this.activity = activity;
	 }

	 public void run()
	 {
		 // 初始化运动类型弹窗
		 activity.sportTypeWindow();
		 // 初始化发起时间弹窗
		 activity.timeTypeWindow();
		 // 初始化运动活动分类弹窗
		 activity.flagTypeWindow(activity.actTagPosition);
	 }
}
