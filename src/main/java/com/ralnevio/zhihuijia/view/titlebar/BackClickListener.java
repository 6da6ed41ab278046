/*
 * Handles clicks on the title bar's left area. It reads the builder's back callback and activity
 * at click time rather than when it is attached.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

import com.ralnevio.zhihuijia.cache.SessionManager;

class BackClickListener implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    BackClickListener(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    @Override
    public void onClick(View v) {
        // With a callback set, the session cache is cleared before the callback runs. Without one,
        // the activity is finished instead.
        if (titleBarBuilder.backListener != null) {
            // 如果传递了接口实现，则执行他
            SessionManager.getInstance().clear();
            titleBarBuilder.backListener.onTitleBarClick(v);
        } else {
            // 默认关闭当前的activity
            if (titleBarBuilder.activity != null) {
                titleBarBuilder.activity.finish();
            }
        }
    }

}
