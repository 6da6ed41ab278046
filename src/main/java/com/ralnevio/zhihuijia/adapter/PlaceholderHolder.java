/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ralnevio.zhihuijia.adapter;

class PlaceholderHolder {

}
