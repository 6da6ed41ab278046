/*
 * Extends protobuf's MessageOrBuilder and adds no methods of its own.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.MessageOrBuilder;

public abstract interface CommonAnswerOrBuilder extends MessageOrBuilder
{
}
