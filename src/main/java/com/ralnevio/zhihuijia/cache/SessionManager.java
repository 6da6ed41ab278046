/*
 * Singleton that keeps a static list of activities in the order they were added, so they can be
 * finished together or popped from the end.
 */
package com.ralnevio.zhihuijia.cache;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

	private static SessionManager instance = null;
	private static List<Activity> activities = null;

	static{
		activities = new ArrayList<Activity>();
	}
	private SessionManager() {
	}

	/**
	 * Double-checked locking creates the single instance once; the activity list itself is static
	 * and exists independently of it.
	 */
	public static SessionManager getInstance() {
		if (instance == null) {
			synchronized (SessionManager.class) {
				if (instance == null) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}
	
	public void add(Activity activity){
		activities.add(activity);
	}

	public void clear() {
		activities.clear();
	}
	
	/**
	 * Each non-null activity is finished, then the list is emptied. If any finish throws, the list
	 * is left as it was and only a garbage collection is requested.
	 */
	public void finishAll() {
		try {
			for (Activity activity : activities) {
				if (null != activity) {
					activity.finish();
				}
			}
			activities.clear();
		} catch (Exception e) {
			System.gc();
		}
	}

	/** 移除最后加入的界面（当前界面返回时） */
	public void removeActivity() {
		if (!activities.isEmpty()) {
			activities.remove(activities.size() - 1);
		}
	}
}
