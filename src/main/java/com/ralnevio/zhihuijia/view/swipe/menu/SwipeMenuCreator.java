package com.ralnevio.zhihuijia.view.swipe.menu;

/**
 * 为每个列表项创建侧滑菜单
 */
public interface SwipeMenuCreator {

    /** 向菜单中添加菜单项 */
    void create(SwipeMenu menu);
}
