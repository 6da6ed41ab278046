/*
 * Moves the item view along the fragment's measured path. Each animated value is a distance along
 * the path, turned into x and y by getPosTan.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.ValueAnimator;
import android.view.View;

//添加动画监听
class MenuPathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final TakeAwayShopMenuFragment fragment;
	final View view;

	MenuPathAnimatorUpdateListener(TakeAwayShopMenuFragment fragment,View view) {
		this.fragment = fragment;
		this.view =  view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		float value = (Float) valueAnimator.getAnimatedValue();
		// mCurrentPosition is shared and overwritten every frame; null skips the tangent.
		fragment.mPathMeasure.getPosTan(value, fragment.mCurrentPosition, null);
		view.setX(fragment.mCurrentPosition[0]);
		view.setY(fragment.mCurrentPosition[1]);
	}
}
