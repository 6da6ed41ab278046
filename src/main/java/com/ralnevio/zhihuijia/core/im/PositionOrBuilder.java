/*
 * Protobuf read-only view of a message and its builder; adds nothing further.
 */
package com.ralnevio.zhihuijia.core.im;

public interface PositionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
