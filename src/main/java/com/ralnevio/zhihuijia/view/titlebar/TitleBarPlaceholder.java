/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.ralnevio.zhihuijia.view.titlebar;

class TitleBarPlaceholder {
}
