/*
 * Same scaling as the quality rating for the service score: stars times two go into sendScoe and
 * are shown, for example "6.0分" for 3 stars.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.view.ScoreChangeListener;

class ServiceRatingListener implements ScoreChangeListener {

	final TakeAwayOrderEvaluationActivity activity;

	ServiceRatingListener(TakeAwayOrderEvaluationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScoreChanged(int score) {
		activity.sendScoe = score*2+"";
		activity.serviceScoreTv.setText((score*2) +".0分");
	}

}
