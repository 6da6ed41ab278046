/*
 * Adds accept(int) to UserClickCallback; whether a lambda fits depends on that parent's methods.
 */
package com.ralnevio.zhihuijia.listener;

public interface IndexCallback extends UserClickCallback {
    void accept(int index);
}
