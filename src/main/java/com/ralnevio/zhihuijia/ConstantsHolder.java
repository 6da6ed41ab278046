/*
 * An empty final class that declares no fields or methods.
 */
package com.ralnevio.zhihuijia;

public final class ConstantsHolder {
}
