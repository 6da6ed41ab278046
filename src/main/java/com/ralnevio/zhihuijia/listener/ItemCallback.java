/*
 * Receives an item position through its single accept method.
 */
package com.ralnevio.zhihuijia.listener;

public interface ItemCallback {
    void accept(int position);
}
