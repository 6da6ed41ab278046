/*
 * Redeclares accept(int) from IndexCallback; both declarations are one method to implement.
 */
package com.ralnevio.zhihuijia.listener;

public interface PositionCallback extends IndexCallback {
    void accept(int position);
}
