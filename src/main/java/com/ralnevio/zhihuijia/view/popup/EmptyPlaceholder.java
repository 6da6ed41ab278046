/*
 * Declares a package-private class with no fields or methods.
 */
package com.ralnevio.zhihuijia.view.popup;

class EmptyPlaceholder {
}
