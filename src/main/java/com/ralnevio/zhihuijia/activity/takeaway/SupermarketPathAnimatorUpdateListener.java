/*
 * Moves the item view along the supermarket activity's measured path. Each animated value is a
 * distance along it, converted by getPosTan into x and y.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.ValueAnimator;
import android.view.View;

//添加动画监听
class SupermarketPathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SupermarketMainActivity activity;
	final View view;

	SupermarketPathAnimatorUpdateListener(SupermarketMainActivity activity,View view) {
		this.activity =activity;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		float value = (Float) valueAnimator.getAnimatedValue();
		// mCurrentPosition is shared and rewritten every frame; null skips the tangent.
		activity.mPathMeasure.getPosTan(value, activity.mCurrentPosition, null);
		view.setX(activity.mCurrentPosition[0]);
		view.setY(activity.mCurrentPosition[1]);
	}
}
