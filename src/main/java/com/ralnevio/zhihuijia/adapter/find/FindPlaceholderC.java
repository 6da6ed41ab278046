/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralnevio.zhihuijia.adapter.find;

class FindPlaceholderC {
}
