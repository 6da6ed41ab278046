package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

/**
 * 标题栏按钮点击回调的公共接口。
 * 标题栏只调用 onTitleBarClick，各页面实现的方法名不同，默认实现依次转到
 * onTitleAction、onTitleBackClick、onTitleRightClick，覆盖其中任意一个即可。
 */
public interface TitleBarCallback {

    /**
     * 按钮点击事件
     *
     * @param view   被点击的控件
     * @param params 附加参数（右侧按钮为中间搜索框，未创建时为 null）
     */
    default void onTitleBarClick(View view, Object... params) {
        onTitleAction(view, params);
    }

    /** 按钮点击事件（别名） */
    default void onTitleAction(View view, Object... params) {
        onTitleBackClick(view, params);
    }

    /** 返回按钮点击事件（别名） */
    default void onTitleBackClick(View view, Object... params) {
        onTitleRightClick(view, params);
    }

    /** 右侧按钮点击事件（别名） */
    default void onTitleRightClick(View view, Object... params) {
    }
}
