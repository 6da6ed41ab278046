/*
 * Forwards WebView load progress to NewsdetailsActivity's progress bar, and hides the bar when
 * loading reaches completion.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {
		final NewsdetailsActivity activity;
		
		NewsDetailChromeClient(NewsdetailsActivity activity){
			this.activity = activity;
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			activity.mProgressBar.updateProgress(newProgress);
			// At 100 the bar is set back to zero before it is hidden; every lower value only
			// updates it.
			if (newProgress==100) {
				activity.mProgressBar.setProgress(0);
				activity.mProgressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
