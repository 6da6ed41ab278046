/*
 * Base activity that records its lifecycle state in activityState. It adds itself to
 * OActivityStack on create and removes itself on destroy. Its navigation helpers start a target
 * activity from an Intent or a class, optionally with extras. The skip variants also finish the
 * given activity.
 */
package com.ralnevio.zhihuijia.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.core.ui.FrameActivity;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;

public abstract class OActivity extends FrameActivity {

	public enum ActivityState {
		RESUME, PAUSE, STOP, DESTROY

	}

	/**
	 * Both fields are set to this in onCreate and are null before that.
	 */
	public Activity mActivity;
	public Context mContext;
	public ActivityState activityState;

	@Override
	protected void onPause() {
		super.onPause();
		activityState = ActivityState.PAUSE;
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityState = ActivityState.RESUME;
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityState = ActivityState.STOP;
	}

	@Override
	protected void onDestroy() {

		activityState = ActivityState.DESTROY;
		super.onDestroy();
		OActivityStack.create().finishActivity(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public OActivity() {
		// A new activity reports DESTROY through onCreate and onStart, since only onResume and
		// later callbacks change the state.
		activityState = ActivityState.DESTROY;
	}
	
	@Override
	public void showActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	@Override
	public void showActivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	@Override
	public void showActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	@Override
	public void skipActivity(Activity activity, Intent intent) {
		// Starts the next activity before finishing the current one, then requests garbage
		// collection.
		showActivity(activity, intent);
		activity.finish();
		System.gc();
	}

	@Override
	public void skipActivity(Activity activity, Class<?> cls) {
		showActivity(activity, cls);
		activity.finish();
		System.gc();
	}

	@Override
	public void skipActivity(Activity activity, Class<?> cls, Bundle bundle) {
		showActivity(activity, cls, bundle);
		activity.finish();
		System.gc();
	}

	public void finishActivity(Activity activity) {
		activity.finish();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mActivity = this;
		mContext = this;
		// Registered before super.onCreate, so the stack already holds this activity while
		// FrameActivity's setup runs.
		OActivityStack.create().addActivity(this);
		super.onCreate(savedInstanceState);
	}

}
