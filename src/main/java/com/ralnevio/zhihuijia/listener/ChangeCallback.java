/*
 * One-method callback receiving a position, so a lambda can implement it.
 */
package com.ralnevio.zhihuijia.listener;

public interface ChangeCallback {
    void accept(int position);
}
