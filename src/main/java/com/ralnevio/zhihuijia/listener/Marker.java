/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.ralnevio.zhihuijia.listener;

public interface Marker {

}
