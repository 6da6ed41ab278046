/*
 * Boolean test over an int index, usable as a lambda predicate.
 */
package com.ralnevio.zhihuijia.listener;

public interface IndexFilter {
    boolean test(int index);
}
