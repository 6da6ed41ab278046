/*
 * Empties the builder's search box when the clear icon is tapped. It does nothing if no search box
 * has been bound yet.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    ClearTextClickListener(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    @Override
    public void onClick(View v) {
        if (titleBarBuilder.searchEdit != null) {
            titleBarBuilder.searchEdit.setText("");
        }
    }

}
