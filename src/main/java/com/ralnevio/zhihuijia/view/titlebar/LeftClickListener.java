/*
 * Forwards a click on the center title text to the builder's left callback, looked up at click
 * time. Nothing happens when no callback is set.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    LeftClickListener(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    @Override
    public void onClick(View v) {
        if (titleBarBuilder.leftListener != null) {
            titleBarBuilder.leftListener.onTitleBarClick(v);
        }
    }
}
