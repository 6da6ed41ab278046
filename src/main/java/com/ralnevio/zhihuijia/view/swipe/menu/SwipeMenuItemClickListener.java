package com.ralnevio.zhihuijia.view.swipe.menu;

/**
 * 侧滑菜单项的点击监听
 */
public interface SwipeMenuItemClickListener {

    /**
     * 菜单项被点击
     *
     * @param position 列表项位置
     * @param menu     菜单
     * @param index    菜单项下标
     * @return true 保持菜单打开，false 关闭菜单
     */
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
