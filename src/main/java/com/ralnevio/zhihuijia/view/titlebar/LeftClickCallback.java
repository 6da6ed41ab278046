package com.ralnevio.zhihuijia.view.titlebar;

/**
 * 类名称：LeftClickCallback
 * 类描述：中间标题或搜索区域点击事件的回调函数接口
 */
public interface LeftClickCallback extends TitleBarCallback {
}
