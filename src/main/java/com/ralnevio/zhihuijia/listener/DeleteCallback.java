/*
 * Takes one int position; its single method makes it lambda-compatible.
 */
package com.ralnevio.zhihuijia.listener;

public interface DeleteCallback {
    void accept(int position);
}
