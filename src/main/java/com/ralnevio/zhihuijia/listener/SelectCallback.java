/*
 * Single accept(int position) callback, implementable as a lambda.
 */
package com.ralnevio.zhihuijia.listener;

public interface SelectCallback {
    void accept(int position);
}
