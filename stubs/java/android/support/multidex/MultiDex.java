/* Stand-in for the MultiDex support library (android.support.multidex): a plain stand-in written for this app.
 * The app runs from one class path, so install() has nothing to do. */
package android.support.multidex;

import android.content.Context;

/**
 * 多 dex 支持（无需处理）
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
