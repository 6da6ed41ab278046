package com.ralnevio.zhihuijia.view.swipe.menu;

/**
 * 侧滑与菜单开关的监听。各页面使用的方法名不同，列表调用 onSwipeStart / onSwipeEnd / onMenuOpen / onMenuClose，
 * 打开、关闭的默认实现转到 onMenuOpened / onMenuClosed，覆盖任意一个即可。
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
        onMenuOpened(position);
    }

    /** 菜单打开（别名） */
    default void onMenuOpened(int position) {
    }

    /** 菜单关闭 */
    default void onMenuClose(int position) {
        onMenuClosed(position);
    }

    /** 菜单关闭（别名） */
    default void onMenuClosed(int position) {
    }
}
