package com.ralnevio.zhihuijia.view.titlebar;

/**
 * 类名称：RightClickCallback
 * 类描述：右标题按钮点击事件的回调函数接口
 */
public interface RightClickCallback extends TitleBarCallback {
}
