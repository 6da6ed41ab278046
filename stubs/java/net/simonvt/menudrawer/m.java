/* Stand-in for MenuDrawer (net.simonvt.menudrawer): a small working replacement written for this app.
 * The app's drawer type under its obfuscated name; a(), m(), o() are the menu-visible test, toggle and close. */
package net.simonvt.menudrawer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 论坛首页用的侧滑菜单（混淆名）
 */
public class m extends MenuDrawer {

    public m(Context context) {
        super(context);
    }

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 菜单是否打开 */
    public boolean a() {
        return isMenuVisible();
    }

    /** 切换菜单 */
    public void m() {
        toggleMenu();
    }

    /** 关闭菜单 */
    public void o() {
        closeMenu();
    }
}
