/*
 * Keeps link navigation inside the WebView. On a load error it hides the activity's operator
 * layout, closes its progress dialog and shows an error message and image in its empty view.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevio.zhihuijia.R;

class NewsDetailWebViewClient extends WebViewClient {
		final NewsdetailsActivity activity;
		
		NewsDetailWebViewClient(NewsdetailsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int error, String descrip,
				String failing) {
			super.onReceivedError(view, error, descrip, failing);
			activity.mOperatorLay.setVisibility(View.GONE);
			activity.cancelProgressDialog();
			// The error view is set up only when its state is not already 1.
			if (activity.mEmptyView.getErrorState() != 1) {
				activity.mEmptyView.setErrorMessage(activity.getString(R.string.empty_webview_nodata_error));
				activity.mEmptyView.setErrorImag(R.drawable.cs_error_tips);
				activity.mEmptyView.setErrorType(3);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url!=null) {
				view.loadUrl(url);
			}
			// Returning true after loading the url in the same view means the WebView handles the
			// navigation itself.
			return true;
		}
	}
