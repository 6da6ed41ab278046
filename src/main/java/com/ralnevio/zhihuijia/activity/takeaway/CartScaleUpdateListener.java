/*
 * Applies each animated value as both X and Y scale of the fragment's mShopCartLy, so the cart
 * layout scales evenly.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.ValueAnimator;

//购物车缩放动画
class CartScaleUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	final TakeAwayShopMenuFragment fragment;

	CartScaleUpdateListener(TakeAwayShopMenuFragment fragment){
		this.fragment =fragment;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// getAnimatedValue returns Object; this cast needs a float animator or it throws
		// ClassCastException.
		float cVal = (Float) animation.getAnimatedValue();
		fragment.mShopCartLy.setScaleX(cVal);
		fragment.mShopCartLy.setScaleY(cVal);
	}
}
