/*
 * Shows web page loading progress on the activity's progress bar. At 100 percent it closes the
 * progress dialog, resets the bar to zero and hides it.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity owner) {
        activity = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.mProgressBar.updateProgress(newProgress);
        if (newProgress == 100) {
            activity.cancelProgressDialog();
            activity.mProgressBar.setProgress(0);
            activity.mProgressBar.setVisibility(View.GONE);
        }
    }
}
