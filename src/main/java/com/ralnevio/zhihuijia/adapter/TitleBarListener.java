/*
 * Declares a package-private class with no members.
 */
package com.ralnevio.zhihuijia.adapter;

class TitleBarListener {
}
