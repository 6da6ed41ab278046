/*
 * Callback the cart row listeners fire after any change to an entry's myCount.
 */
package com.ralnevio.zhihuijia.adapter;

public interface CartChangeListener {
    void notifyChanged();
}
