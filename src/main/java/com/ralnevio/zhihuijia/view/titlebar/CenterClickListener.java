/*
 * Forwards a click on the center search area to the callback the builder stores through
 * setLeftListener, looked up at click time. A null callback means the click is ignored.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

class CenterClickListener implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    CenterClickListener(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    @Override
    public void onClick(View v) {
        if (titleBarBuilder.leftListener != null) {
            titleBarBuilder.leftListener.onTitleBarClick(v);
        }
    }
}
