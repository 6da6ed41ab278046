package com.ralnevio.zhihuijia.view.swipe.menu;

/**
 * 菜单开关的监听，同 SwipeMenuStateListener
 */
public interface SwipeMenuOpenListener extends SwipeMenuStateListener {
}
