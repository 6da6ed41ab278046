/*
 * Package-private class with no members or behavior.
 */
package com.ralnevio.zhihuijia.cache;

class EmptyHolder
{
}
