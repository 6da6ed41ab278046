package com.ralnevio.zhihuijia.view.swipe.menu;

/**
 * 侧滑与菜单开关的监听。列表调用 onSwipeStart / onSwipeEnd / onMenuOpen / onMenuClose，覆盖需要的即可。
 */
public interface SwipeMenuStateListener {

    /** 开始侧滑 */
    default void onSwipeStart(int position) {
    }

    /** 侧滑结束 */
    default void onSwipeEnd(int position) {
    }

    /** 菜单打开 */
    default void onMenuOpen(int position) {
    }

    /** 菜单关闭 */
    default void onMenuClose(int position) {
    }
}
