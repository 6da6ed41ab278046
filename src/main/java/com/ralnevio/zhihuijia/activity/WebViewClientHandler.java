/*
 * Keeps links inside the activity's WebView and turns load errors into the empty view's error
 * display.
 */
package com.ralnevio.zhihuijia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevio.zhihuijia.R;

class WebViewClientHandler extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientHandler(WebViewActivity owner) {
        activity = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link, null ones included, is reported as handled by returning true; a link that is
        // not null is loaded in this same view.
        if (url != null) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.cancelProgressDialog();
        // The error message, image and type 3 are set only when the error state is not already 1,
        // and the progress dialog is closed in both cases.
        if (activity.mEmptyView.getErrorState() != 1) {
            activity.mEmptyView
                    .setErrorMessage(activity
                            .getString(R.string.empty_webview_nodata_error));
            activity.mEmptyView.setErrorImag(R.drawable.cs_error_tips);
            activity.mEmptyView.setErrorType(3);
        }
    }
}
