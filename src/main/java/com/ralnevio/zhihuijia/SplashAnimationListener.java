/*
 * Moves on from the splash when its animation ends: onAnimationEnd calls jumpTo, while start and
 * repeat do nothing.
 */
package com.ralnevio.zhihuijia;

import android.view.animation.Animation;

// 闪屏页动画监听
class SplashAnimationListener implements Animation.AnimationListener  {

	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.jumpTo();
	}
}
