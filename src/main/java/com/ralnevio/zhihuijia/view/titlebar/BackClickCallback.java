package com.ralnevio.zhihuijia.view.titlebar;

/**
 * 类名称：BackClickCallback
 * 类描述：返回键事件点击的回调函数接口
 */
public interface BackClickCallback extends LeftClickCallback {
}
