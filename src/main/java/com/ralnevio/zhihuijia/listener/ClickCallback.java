/*
 * Position callback with one abstract method, usable as a lambda target.
 */
package com.ralnevio.zhihuijia.listener;

public interface ClickCallback {
    void accept(int position);
}
