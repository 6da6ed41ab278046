/*
 * Applies each animated value as both X and Y scale of the supermarket's bottomShopCartLayout,
 * scaling it evenly.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.ValueAnimator;

//购物车缩放动画
class SupermarketCartScaleListener implements
		ValueAnimator.AnimatorUpdateListener {

	final SupermarketMainActivity activity;

	SupermarketCartScaleListener(SupermarketMainActivity activity){
		this.activity =activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must yield Float values, or this cast throws ClassCastException.
		float cVal = (Float) animation.getAnimatedValue();
		activity.bottomShopCartLayout.setScaleX(cVal);
		activity.bottomShopCartLayout.setScaleY(cVal);
	}
}
