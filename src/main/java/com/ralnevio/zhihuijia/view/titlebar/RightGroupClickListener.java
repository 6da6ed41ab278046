/*
 * Forwards clicks on the whole right area to the builder's right callback. The search box is
 * passed as the extra argument and is null unless an editable search box was bound.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

class RightGroupClickListener implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    RightGroupClickListener(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    @Override
    public void onClick(View v) {
        if (titleBarBuilder.rightListener != null) {
            // 如果传递了接口实现，则执行他
            titleBarBuilder.rightListener.onTitleBarClick(v, titleBarBuilder.searchEdit);
        }
    }

}
