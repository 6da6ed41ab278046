/*
 * Supermarket counterpart of the menu's path-animation end handler: recounts the cart, hides the
 * moving view and removes it from parentLayout, then runs the cart animation.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.animation.Animator;
import android.view.View;

//添加做动画监听结束
class SupermarketCartAnimationEndListener implements Animator.AnimatorListener {

	final SupermarketMainActivity activity;

	final View view;

	SupermarketCartAnimationEndListener(SupermarketMainActivity activity,View view){
		this.activity =activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// The order is recount, detach, animate; start, cancel and repeat events do nothing.
		activity.caluteShopcartCount();
		view.setVisibility(View.GONE);
		activity.parentLayout.removeView(view);
		activity.shopcartanim();
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}
}
