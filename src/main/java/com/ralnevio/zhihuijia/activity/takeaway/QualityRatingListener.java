/*
 * Turns a star score into a ten-point quality score, stored as a string and shown with one
 * decimal: 4 stars gives "8" and "8.0分".
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.view.ScoreChangeListener;

//最初评星交互
class QualityRatingListener implements ScoreChangeListener {

	final TakeAwayOrderEvaluationActivity activity;

	QualityRatingListener(TakeAwayOrderEvaluationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScoreChanged(int score) {
		activity.qualitySoce = score*2+"";
		activity.qualityScoreTv.setText((score*2) +".0分");
	}
}
