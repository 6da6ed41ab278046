/*
 * Finishes the path animation of a moving item view on the shop menu: recounts the cart, removes
 * the view from mainLy, then runs the cart animation.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.Animator;
import android.view.View;

//添加做动画监听结束
class CartAnimationEndListener implements Animator.AnimatorListener {

	final TakeAwayShopMenuFragment fragment;

	final View view;

	CartAnimationEndListener(TakeAwayShopMenuFragment fragment,View view){
		this.fragment =fragment;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Recount first, then detach the view, then animate; start, cancel and repeat events do
		// nothing.
		fragment.caluteShopcartCount();
		view.setVisibility(View.GONE);
		fragment.mainLy.removeView(view);
		fragment.shopcartanim();
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}
}
